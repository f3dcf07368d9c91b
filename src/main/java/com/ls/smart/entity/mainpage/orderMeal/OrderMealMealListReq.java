/*
 * Requests the order_meal list under BaseUrl, filtered by cat_id and goods_id, and passes the
 * reply to a handler typed as an OrderMealMealListResp array. Both fields go into the parameters
 * as they stand when the request is built, so assign them before calling httpData.
 */
package com.ls.smart.entity.mainpage.orderMeal;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

/**
 * 点餐列表页接口
 */
public class OrderMealMealListReq extends AbsGMRequest {
    public String cat_id;
    public String goods_id;

    @Override
    public Class getJsonCls() {
        return OrderMealMealListResp[].class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/order_meal/list";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams params = new ReqParams();
        params.put("cat_id", cat_id);
        params.put("goods_id", goods_id);
        return params;
    }

    public void httpData(Context _context, GMApiHandler<OrderMealMealListResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
