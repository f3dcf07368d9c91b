/*
 * Builds a POST request that places a household-service reservation order. Callers fill the public
 * fields, then call httpData, which passes this object to the shared GMNetRequest instance along
 * with the handler. getRequestParams copies each of the ten fields into ReqParams under a key
 * equal to the field's name. getJsonCls returns ReservationServiceResp.class, the same type the
 * httpData handler is declared for.
 */
package com.ls.smart.entity.mainpage.householdService;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class ReservationServiceReq extends AbsGMRequest {


    public String user_id;
    public String goods_id;
    public String clean_id;
    public String remark;
    public String mobile;
    public String address;
    public String time;
    public String goods;
    public String user_name;
    public String goods_desc;

    @Override
    public Class getJsonCls() {
        return ReservationServiceResp.class;
    }

    @Override
    public String getUrl() {
        return "http://test.api-server.example/newwisdom/wcmobile/?url=/order/orderput";
    }

    @Override
    public ReqParams getRequestParams() {
        // Fields left unset are handed to put as null, since nothing here checks or defaults them.
        ReqParams params =new ReqParams();
        params.put("user_id", user_id);
        params.put("goods_id", goods_id);
        params.put("clean_id", clean_id);
        params.put("mobile", mobile);
        params.put("address", address);
        params.put("time", time);
        params.put("goods", goods);
        params.put("remark", remark);
        params.put("user_name", user_name);
        params.put("goods_desc", goods_desc);
        return params;
    }
    public void httpData(Context _context,GMApiHandler<ReservationServiceResp> mHttpHandler) {
        GMNetRequest.getInstance().post(_context, this, mHttpHandler);
    }
}
