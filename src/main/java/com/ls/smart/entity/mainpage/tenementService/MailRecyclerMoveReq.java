/*
 * Books a courier pickup. The caller fills the sender, goods, time and address fields, then
 * httpData posts this object via GMNetRequest using getUrl and getRequestParams. The reply is read
 * as MailRecyclerMoveResp, which carries the order number and the fee still to be paid.
 */
package com.ls.smart.entity.mainpage.tenementService;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class MailRecyclerMoveReq extends AbsGMRequest {
    /*user_id	会员id	否

    class_id	业务类型	否

    user_name	寄件人姓名	否

    mobile	寄件人电话	否

    address	快 递寄送详细地址	否

    time	时间	否

    goods	物品	否
    get_address	取件地址	否

    remark	备注	否*/
    public String address;
    public String class_id;
    /**
     * get_address is the pickup location and is sent separately from address, which is the
     * delivery address.
     */
    public String get_address;
    public String goods;
    public String mobile;
    public String remark;
    public String time;
    public String user_id;
    public String user_name;

    @Override
    public Class getJsonCls() {
        return MailRecyclerMoveResp.class;
    }

    @Override
    public String getUrl() {
        return "https://test.api.example/newwisdom/wcmobile/?url=/property/courier";
    }

    @Override
    public ReqParams getRequestParams() {
        // All nine fields are sent, each under the key matching its field name.
        ReqParams params = new ReqParams();
        params.put("user_id", user_id);
        params.put("class_id", class_id);
        params.put("user_name", user_name);
        params.put("mobile", mobile);
        params.put("address", address);
        params.put("time", time);
        params.put("goods", goods);
        params.put("get_address", get_address);
        params.put("remark", remark);
        return params;
    }

    public void httpData(Context context, GMApiHandler<MailRecyclerMoveResp> resHandler) {
        GMNetRequest.getInstance().post(context, this, resHandler);
    }



}
