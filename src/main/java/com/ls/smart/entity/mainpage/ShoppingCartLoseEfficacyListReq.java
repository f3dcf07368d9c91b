/*
 * Posts the give value to the shoping_cart action at a fixed address outside BaseUrl and expects
 * an array of ShoppingCartLoseEfficacyListResp. Each entry names a goods item together with a
 * message. getJsonCls returns the array class, which must match the handler type in httpData.
 */
package com.ls.smart.entity.mainpage;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

/**
 * 赠送的钱/积分 失效商品（列表） req
 */
public class ShoppingCartLoseEfficacyListReq extends AbsGMRequest {

    public String give;


    @Override
    public Class getJsonCls()
    {
        return ShoppingCartLoseEfficacyListResp[].class;
    }

    @Override
    public String getUrl()
    {
        return "http://test.server.example/newwisdom/wcmobile/?url=/goods/shoping_cart";
    }

    @Override
    public ReqParams getRequestParams()
    {

        ReqParams params = new ReqParams();
        params.put("give", give);
        return params;
    }


    public void httpData(Context _context, GMApiHandler<ShoppingCartLoseEfficacyListResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
