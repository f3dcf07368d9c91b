/*
 * Fetches a list of repairs for a user and category by posting cat_id and user_id to BaseUrl plus
 * a path the caller sets in url.
 */
package com.ls.smart.entity.myTenement.repairs;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

/*维修列表*/
public class RepairesListReq extends AbsGMRequest {
    public String cat_id;
    public String user_id;
    public String url;
    @Override
    public Class getJsonCls() {
        // The reply is read as an array of entries, and the handler in httpData is typed as the
        // same array.
        return RepairesListResp[].class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + this.url;
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        reqParams.put("cat_id", this.cat_id);
        reqParams.put("user_id", this.user_id);
        return reqParams;
    }
    public void httpData(Context _context, GMApiHandler<RepairesListResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
