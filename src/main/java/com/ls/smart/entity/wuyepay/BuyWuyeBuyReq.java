/*
 * Purchase request: the caller fills user_id, goods_id and shop_price, then httpData posts them to
 * BaseUrl plus /buy/wuye_buy, and the handler gets the reply as the class getJsonCls returns.
 */
package com.ls.smart.entity.wuyepay;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.ls.smart.entity.buyOhterPay.BuyOtherPayResp;

public class BuyWuyeBuyReq extends AbsGMRequest {
    public String user_id;
    public String goods_id;
    public String shop_price;

    @Override
    public Class getJsonCls() {
        return BuyOtherPayResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl+"/buy/wuye_buy";
    }

    @Override
    public ReqParams getRequestParams() {
        // Each field is sent under its own name as a string, exactly as the caller set it.
        ReqParams _params = new ReqParams();
        _params.put("user_id", user_id);
        _params.put("goods_id", goods_id);
        _params.put("shop_price", shop_price);
        return _params;
    }

    public void httpData(Context _context, GMApiHandler<BuyOtherPayResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
