/*
 * Describes the cleaner payment call: the public fields hold the order and delivery details,
 * getRequestParams copies each into a ReqParams under a key equal to the field name, getUrl
 * appends the endpoint path to BaseUrl, and httpData posts this object through the shared
 * GMNetRequest instance.
 */
package com.ls.smart.entity.mainpage.familyCenter.houseKeeping;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.ls.smart.entity.buyOhterPay.BuyOtherPayResp;

/**
 * 费用支付
 */
public class BuyCleanerBuyPayReq extends AbsGMRequest {

    public String address;
    public String province;
    public String district;
    public String consignee;
    public String city;
    public String order_id;
    public String mobile;
    public String time;

    @Override
    public Class getJsonCls() {
        return BuyOtherPayResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/buy/cleaner_pay";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        reqParams.put("address", address);
        reqParams.put("province", province);
        reqParams.put("district", district);
        reqParams.put("consignee", consignee);
        reqParams.put("city", city);
        reqParams.put("order_id", order_id);
        reqParams.put("mobile", mobile);
        reqParams.put("time", time);
        return reqParams;
    }

    /**
     * The response is typed as BuyOtherPayResp, the same class getJsonCls reports, so changing one
     * requires changing the other.
     */
    public void httpData(Context _context, GMApiHandler<BuyOtherPayResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
