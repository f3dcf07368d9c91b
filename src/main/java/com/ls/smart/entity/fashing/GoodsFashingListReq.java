/*
 * Describes one API call: the fashing path under BaseUrl, one cat_id parameter, and an array of
 * GoodsFashingListResp as the result type. httpData hands this object and a handler typed to that
 * same array to the shared GMNetRequest instance's post.
 */
package com.ls.smart.entity.fashing;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class GoodsFashingListReq extends AbsGMRequest {

    /**
     * Null until a caller sets it; getRequestParams puts its current value under the cat_id key.
     */
    public String cat_id;

    @Override
    public Class getJsonCls() {
        return GoodsFashingListResp[].class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/goods/fashing";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        reqParams.put("cat_id", cat_id);
        return reqParams;
    }

    public void httpData(Context _context, GMApiHandler<GoodsFashingListResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
