/*
 * Describes the detail call for one item: the fashing_detail path under BaseUrl, a goods_id
 * parameter, and GoodsFashingResp as the result type. httpData posts this object through the
 * shared GMNetRequest instance with a handler typed to that class.
 */
package com.ls.smart.entity.fashing;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class GoodsFashingReq extends AbsGMRequest{

    /**
     * Null until set; getRequestParams sends whatever value it holds then.
     */
    public String goods_id;

    @Override
    public Class getJsonCls() {
        return GoodsFashingResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl+"/goods/fashing_detail";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        reqParams.put("goods_id", goods_id);
        return reqParams;
    }

    public void httpData(Context _context, GMApiHandler<GoodsFashingResp> _gmApiHandler){
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
