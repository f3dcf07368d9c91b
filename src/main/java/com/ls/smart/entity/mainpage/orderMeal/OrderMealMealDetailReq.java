/*
 * Posts the goods_id of one meal to the order_meal meal_detail path under BaseUrl and passes the
 * reply to a handler typed for OrderMealMealDetailResp. Set goods_id first, then call httpData,
 * because getRequestParams reads the field when the request is built.
 */
package com.ls.smart.entity.mainpage.orderMeal;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

/**
 * 点餐信息接口
 */
public class OrderMealMealDetailReq extends AbsGMRequest {
    public String goods_id;

    @Override
    public Class getJsonCls() {
        return OrderMealMealDetailResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/order_meal/meal_detail";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams params = new ReqParams();
        params.put("goods_id", goods_id);
        return params;
    }

    public void httpData(Context _context, GMApiHandler<OrderMealMealDetailResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
