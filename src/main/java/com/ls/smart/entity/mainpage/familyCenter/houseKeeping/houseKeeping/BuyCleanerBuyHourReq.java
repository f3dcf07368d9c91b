/*
 * Places an hourly worker order: the eleven public fields hold the user, goods, delivery address,
 * contact, appointment time, price and time, getRequestParams copies each into a ReqParams under
 * its field name, and httpData posts the object to /buy/hourly_employees under BaseUrl. The reply
 * is typed as BuyOtherPayResp, the same class the cleaner payment call uses, not the
 * BuyCleanerBuyHourResp in this package.
 */
package com.ls.smart.entity.mainpage.familyCenter.houseKeeping.houseKeeping;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.ls.smart.entity.buyOhterPay.BuyOtherPayResp;

public class BuyCleanerBuyHourReq extends AbsGMRequest {

//    user_id
//    goods_id
//    address
//    province
//    district
//    consignee
//    city
//    mobile
//    appointment_time
//    price
//    time


    public String user_id;
    public String goods_id;
    public String address;
    public String province;
    public String district;
    public String consignee;
    public String city;
    public String mobile;
    /**
     * appointment_time and time are separate keys; both are sent as given, with no parsing or
     * checking here.
     */
    public String appointment_time;
    public String price;
    public String time;

    @Override
    public Class getJsonCls() {
        return BuyOtherPayResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/buy/hourly_employees";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        reqParams.put("user_id", user_id);
        reqParams.put("goods_id", goods_id);
        reqParams.put("address", address);
        reqParams.put("province", province);
        reqParams.put("district", district);
        reqParams.put("consignee", consignee);
        reqParams.put("city", city);
        reqParams.put("mobile", mobile);
        reqParams.put("appointment_time", appointment_time);
        reqParams.put("price", price);
        reqParams.put("time", time);
        return reqParams;
    }

    public void httpData(Context _context, GMApiHandler<BuyOtherPayResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
