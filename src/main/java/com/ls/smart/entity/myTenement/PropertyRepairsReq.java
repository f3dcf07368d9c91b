package com.ls.smart.entity.myTenement;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

/**
 * Repair report with the same fields as AllRepairsReq. The endpoint path comes from the url field,
 * so the caller chooses which address under BaseUrl receives it.
 */
public class PropertyRepairsReq extends AbsGMRequest {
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

    // path appended to BaseUrl
    public String url;

    @Override
    public Class getJsonCls() {
        return PropertyRepairsResp.class;
    }

    @Override
    public String getUrl() {
        // A null url is joined as the text "null". Set url before sending, with a leading slash
        // such as "/property/repairs".
        return BaseUrl + url;
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams params = new ReqParams();
        params.put("address", address);
        params.put("province", province);
        params.put("district", district);
        params.put("consignee", consignee);
        params.put("city", city);
        params.put("user_id", user_id);
        params.put("mobile", mobile);
        params.put("content", content);
        params.put("pic_url", pic_url);
        params.put("cat_id", cat_id);
        return params;
    }

    /**
     * Sends this request by POST. The handler type must match getJsonCls.
     */
    public void httpData(Context context, GMApiHandler<PropertyRepairsResp> resHandler) {
        GMNetRequest.getInstance().post(context, this, resHandler);
    }

}
