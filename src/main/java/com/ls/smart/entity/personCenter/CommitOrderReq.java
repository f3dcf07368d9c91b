/*
 * Submits an order by posting str, the consignee, mobile and shipping fee, and a delivery address
 * split into street, province, city and district. The post goes to a fixed endpoint and expects a
 * CommitOrderResp.
 */
package com.ls.smart.entity.personCenter;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

/*提交订单,商品名称拼接 ,填写地址,1个或者多个*/
public class CommitOrderReq extends AbsGMRequest {
    public String str;
    public String address;
    public String consignee;
    public String mobile;
    public String province;
    public String city;
    public String district;
    public String shipping_fee;//快递费用

    @Override
    public Class getJsonCls() {
        return CommitOrderResp.class;
    }

    @Override
    public String getUrl() {
        return "http://backend.example/newwisdom/wcmobile/?url=/order/putorders";
    }
    @Override
    public ReqParams getRequestParams() {
        // Each field gets its own put under its own name. The puts run in a different order from
        // the field declarations, and a new field is sent only if a put is added for it here.
        ReqParams reqParams = new ReqParams();
        reqParams.put("str", this.str);
        reqParams.put("address", this.address);
        reqParams.put("province", this.province);
        reqParams.put("district", this.district);
        reqParams.put("consignee", this.consignee);
        reqParams.put("city", this.city);
        reqParams.put("mobile", this.mobile);
        reqParams.put("shipping_fee", this.shipping_fee);
        return reqParams;
    }
    public void httpData(Context _context, GMApiHandler<CommitOrderResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
