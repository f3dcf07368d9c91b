/*
 * Posts a credits-exchange purchase with delivery details: buyer and goods ids, quantity,
 * consignee, mobile, and a province, city, district and street address. getRequestParams copies
 * each of the nine fields under a key equal to its name. httpData hands the request to the shared
 * GMNetRequest with a handler typed as CreditsExchangeOneBuyResp, the class getJsonCls returns.
 */
package com.ls.smart.entity.mainpage.integral;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class CreditsExchangeOneBuyReq extends AbsGMRequest {


    public String user_id;
    public String goods_id;
    public String address;
    public String province;
    public String district;
    public String consignee;
    public String city;
    public String mobile;
    public String number;


    @Override
    public Class getJsonCls() {
        return CreditsExchangeOneBuyResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl+"/credits_exchange/one_buy";
    }
    @Override
    public ReqParams getRequestParams() {
        // Keys are string literals, so renaming a field does not change the key sent to the
        // server.
        ReqParams param =new ReqParams();
        param.put("user_id", user_id);
        param.put("goods_id", goods_id);
        param.put("address", address);
        param.put("province", province);
        param.put("district", district);
        param.put("consignee", consignee);
        param.put("city", city);
        param.put("mobile", mobile);
        param.put("number", number);
        return param;
    }
    public void httpData(Context _context,GMApiHandler<CreditsExchangeOneBuyResp> mHttpHandler) {
        GMNetRequest.getInstance().post(_context, this, mHttpHandler);
    }
}
