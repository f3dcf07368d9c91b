/*
 * Builds an order POST whose path is chosen by the caller. getUrl joins the inherited BaseUrl with
 * the url field. The goods id, number and delivery details go in the form, and the reply is parsed
 * as BuyOtherPayResp.
 */
package com.ls.smart.entity.buyOhterPay;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class BuyOtherPayReq extends AbsGMRequest {
    public String user_id;
    public String goods_id;
    public String address;
    public String province;
    public String district;
    public String consignee;
    public String city;
    public String mobile;
    public String number;
    /**
     * This is a path appended to BaseUrl, not a form field. For example "/address/is_address"
     * gives BaseUrl + "/address/is_address". If it is left null, Java concatenation appends the
     * text null.
     */
    public String url;

    @Override
    public Class getJsonCls() {
        return BuyOtherPayResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + url;
    }

    @Override
    public ReqParams getRequestParams() {
        // Nine fields go into the form; url is not among them, since getUrl consumes it.
        ReqParams reqParams = new ReqParams();
        reqParams.put("user_id", user_id);
        reqParams.put("goods_id", goods_id);
        reqParams.put("address", address);
        reqParams.put("province", province);
        reqParams.put("district", district);
        reqParams.put("consignee", consignee);
        reqParams.put("city", city);
        reqParams.put("mobile", mobile);
        reqParams.put("number", number);
        return reqParams;
    }

    public void httpData(Context _context, GMApiHandler<BuyOtherPayResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
