/*
 * Fetches a list by POST to the goods/piaowu path under BaseUrl with no parameters, parsing the
 * reply into an OrderMealOrderMealAdResp array.
 */
package com.ls.smart.entity.ticketDiscountDetail;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealOrderMealAdResp;

public class TDListReq extends AbsGMRequest{
    // post

    @Override
    public Class getJsonCls() {
        return OrderMealOrderMealAdResp[].class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/goods/piaowu";
    }

    @Override
    public ReqParams getRequestParams() {
        // Returns null since this request has no fields to send.
        return null;
    }

    /**
     * 网络请求
     *
     * @param _context
     * @param _gmApiHandler
     */
    public void httpData(Context _context, GMApiHandler<OrderMealOrderMealAdResp[]> _gmApiHandler) {
        // Posts through the shared GMNetRequest instance; nothing needs setting first.
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }

}
