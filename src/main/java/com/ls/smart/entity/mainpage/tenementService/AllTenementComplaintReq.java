/*
 * Carries one property complaint to the server. The caller sets the seven public fields, then
 * httpData posts this object through the shared GMNetRequest instance, which takes the address
 * from getUrl and the form body from getRequestParams. getJsonCls and the handler's type both name
 * PropertyComplaintAllResp, so changing one means changing the other.
 */
package com.ls.smart.entity.mainpage.tenementService;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.ls.smart.entity.tousu.PropertyComplaintAllResp;

public class AllTenementComplaintReq extends AbsGMRequest {
    /*user_id	会员id	否
    cat_id	投诉类型	否

    content	投诉内容	否

    consignee	联系人	否

    mobile	手机号码	否

    address	详细地址	否

    pic_url	投诉图片	否*/

    public String address;
    public String cat_id;
    public String consignee;
    public String content;
    public String mobile;
    public String pic_url;
    public String user_id;


    @Override
    public Class getJsonCls() {
        return PropertyComplaintAllResp.class;
    }

    @Override
    public String getUrl() {
        // This is a fixed absolute address rather than BaseUrl plus a path, so it has to be edited
        // here if the server address changes.
        return "https://test.api.example/newwisdom/wcmobile/?url=/property/complaint_all";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams params = new ReqParams();
        params.put("cat_id", cat_id);
        params.put("user_id", user_id);
        params.put("content", content);
        params.put("consignee", consignee);
        params.put("mobile", mobile);
        params.put("address", address);
        params.put("pic_url", pic_url);

        return params;
    }

    public void httpData(Context context, GMApiHandler<PropertyComplaintAllResp> resHandler) {
        GMNetRequest.getInstance().post(context, this, resHandler);
    }

}
