/*
 * Fetches the user's profile summary by posting user_id to the person_info/main path under the
 * inherited BaseUrl, with PersonInfoMainResp as the reply class.
 */
package com.ls.smart.entity.personCenter;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class PersonInfoMainReq extends AbsGMRequest {

    @Override
    public String getUrl() {
        return BaseUrl +"/person_info/main";
    }

    @Override
    public Class getJsonCls() {
        return PersonInfoMainResp.class;
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams params = new ReqParams();
        params.put("user_id", user_id);
        return params;
    }
    /**
     * The handler is typed to PersonInfoMainResp, the same class getJsonCls returns; set user_id
     * before calling.
     */
    public void httpData(Context _context, GMApiHandler<PersonInfoMainResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }

    public String  user_id;
}
