/*
 * Asks the meal_list path under BaseUrl for one cat_id and gives the reply, typed as an
 * OrderMealOrderMealAdResp array, to the handler passed to httpData. getRequestParams copies
 * cat_id into a new ReqParams each time it runs, so set it before posting.
 */
package com.ls.smart.entity.mainpage.orderMeal;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

/**
 * 主页点餐图片广告
 */
public class OrderMealOrderMealAdReq extends AbsGMRequest {
    public String cat_id;

    @Override
    public Class getJsonCls() {
        return OrderMealOrderMealAdResp[].class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/order_meal/meal_list";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams params = new ReqParams();
        params.put("cat_id", cat_id);
        return params;
    }

    public void httpData(Context _context, GMApiHandler<OrderMealOrderMealAdResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
