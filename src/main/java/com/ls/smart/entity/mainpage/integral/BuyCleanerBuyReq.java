/*
 * Posts a points purchase of a goods item. user_id, goods_id and number are copied into ReqParams
 * under the same keys, and the address is the inherited BaseUrl followed by a fixed path. The
 * reply type, BuyCleanerBuyResp, declares no fields, so the parsed object carries no data.
 */
package com.ls.smart.entity.mainpage.integral;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class BuyCleanerBuyReq extends AbsGMRequest {


    public String user_id;
    public String goods_id;
    public String number;

    @Override
    public Class getJsonCls() {
        return BuyCleanerBuyResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl+"/buy/points_buy";
    }
    @Override
    public ReqParams getRequestParams() {
        ReqParams param =new ReqParams();
        param.put("user_id", user_id);
        param.put("goods_id", goods_id);
        param.put("number", number);
        return param;
    }
    public void httpData(Context _context,GMApiHandler<BuyCleanerBuyResp> mHttpHandler) {
        GMNetRequest.getInstance().post(_context, this, mHttpHandler);
    }
}
