/*
 * Sends a user id and a new nickname by POST to the save nickname path under BaseUrl, typed on
 * SaveNicknameResp. Fill both public fields first; httpData then hands this request and the
 * caller's handler to the shared GMNetRequest instance.
 */
package com.ls.smart.entity.personCenter.updateUserInfo;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class SaveNicknameReq extends AbsGMRequest{

    public String user_id;
    public String nickname;

    @Override
    public Class getJsonCls() {
        return SaveNicknameResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl+"/person_info/save_nickname";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        reqParams.put("user_id", user_id);
        reqParams.put("nickname", nickname);

        return reqParams;
    }

    public void httpData(Context _context, GMApiHandler<SaveNicknameResp> _gmApiHandler){
        GMNetRequest.getInstance().post(_context,this,_gmApiHandler);
    }

}
