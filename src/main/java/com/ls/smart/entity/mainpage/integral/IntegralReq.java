/*
 * Like IntegralForReq, builds its address from the caller-set url field, but appends it to the
 * inherited BaseUrl instead of a fixed prefix. It sends no parameters and expects an
 * OrderMealOrderMealAdResp array. The array handler in httpData must stay in step with getJsonCls.
 */
package com.ls.smart.entity.mainpage.integral;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealOrderMealAdResp;

public class IntegralReq extends AbsGMRequest {


    public String url;

    @Override
    public Class getJsonCls() {
        return OrderMealOrderMealAdResp[].class;
    }

    @Override
    public String getUrl() {
        return BaseUrl +url;
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }

    public void httpData(Context _context,GMApiHandler<OrderMealOrderMealAdResp[]> mHttpHandler) {
        GMNetRequest.getInstance().post(_context, this, mHttpHandler);
    }
}
