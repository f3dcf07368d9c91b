/*
 * Asks for a goods item's numbers by POSTing goods_id, type and user_id as form parameters to
 * /goods/getnumber. getRequestParams copies the three fields into the parameters, so all of them
 * need values before httpData is called. The reply is parsed into GoodsInfoResp.
 */
package com.ls.smart.entity;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class GoodsInfoReq extends AbsGMRequest {

    public String goods_id;
    public String type;
    public String user_id;

    @Override
    public Class getJsonCls() {
        return GoodsInfoResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/goods/getnumber";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();

        reqParams.put("goods_id", goods_id);
        reqParams.put("type", type);
        reqParams.put("user_id", user_id);

        return reqParams;
    }

    public void httpData(final Context _context, final GMApiHandler<GoodsInfoResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }

}
