/*
 * Requests a user's payment records from the order path. Only user_id is posted, and the reply is
 * read as an array of OrderOrderPropertyResp, one element per record.
 */
package com.ls.smart.entity.myTenement.livePay;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class OrderOrderPropertyReq extends AbsGMRequest {
    /*user_id*/

    public String user_id;

    @Override
    public Class getJsonCls() {
        return OrderOrderPropertyResp[].class;
    }

    @Override
    public String getUrl() {
        // This uses the order path, unlike the /property paths used by the other requests built on
        // BaseUrl.
        return BaseUrl + "/order/paymentrecords";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams params = new ReqParams();
        params.put("user_id", user_id);
        return params;
    }

    public void httpData(Context context, GMApiHandler<OrderOrderPropertyResp[]> resHandler) {
        GMNetRequest.getInstance().post(context, this, resHandler);
    }

}
