/*
 * Posts cat_id and goods_id to the order_meal list path under BaseUrl and expects a JSON array.
 * The array is parsed into OrderMealOrderMealAdResp items, which httpData hands to its handler.
 */
package com.ls.smart.entity.ticketDiscountDetail;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealOrderMealAdResp;

public class TDDetailReq extends AbsGMRequest {
    // post

    public String cat_id;
    public String goods_id;

    @Override
    public Class getJsonCls() {
        // An array class, so the reply body is read as a list of items rather than one object.
        return OrderMealOrderMealAdResp[].class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/order_meal/list";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        reqParams.put("cat_id", cat_id);
        // Both fields go in as they stand; neither has a default, so unset ones are null here.
        reqParams.put("goods_id", goods_id);
        return reqParams;
    }

    /**
     * 网络请求
     *
     * @param _context
     * @param _gmApiHandler
     */
    public void httpData(Context _context, GMApiHandler<OrderMealOrderMealAdResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }

}
