/*
 * Describes one repair-report submission. The caller fills the public string fields and calls
 * httpData. GMNetRequest then posts this object, reading its target from getUrl and its form
 * fields from getRequestParams. The handler is typed on PropertyRepairsResp, the same class
 * getJsonCls reports, so the two must be changed together.
 */
package com.ls.smart.entity.mainpage.tenementService;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.ls.smart.entity.myTenement.PropertyRepairsResp;

public class AllRepairsReq extends AbsGMRequest {
    /*user_id	会员id

    content	维修内容

    pic_url	照片

    cat_id	维修分类id

    city	城x	否

    province	省	否

    address	详细地址	否

    consignee	联系人	否

    district	区域	否
    mobile	手机号码	否*/
    public String address;
    public String cat_id;
    public String city;
    public String consignee;
    public String content;
    public String district;
    public String mobile;
    public String pic_url;
    public String province;
    public String user_id;

    @Override
    public Class getJsonCls() {
        return PropertyRepairsResp.class;
    }

    @Override
    public String getUrl() {
        // This is a full fixed address, not BaseUrl plus a path like the myTenement requests, so
        // changing BaseUrl does not move this call.
        return "https://test.api.example/newwisdom/wcmobile/?url=/property/repairs";
    }

    @Override
    public ReqParams getRequestParams() {
        // Each of the ten fields is sent under a key equal to its field name, and a field left
        // unset is passed to put as null.
        ReqParams params = new ReqParams();
        params.put("address", address);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("consignee", consignee);
        params.put("user_id", user_id);
        params.put("mobile", mobile);
        params.put("content", content);
        params.put("pic_url", pic_url);
        params.put("cat_id", cat_id);
        return params;
    }

    public void httpData(Context context, GMApiHandler<PropertyRepairsResp> resHandler) {
        GMNetRequest.getInstance().post(context, this, resHandler);
    }


}
