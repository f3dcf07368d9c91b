/*
 * Cancels an order by posting order_id and user_id to a fixed endpoint.
 */
package com.ls.smart.entity.personCenter;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.ls.smart.entity.personCenter.updateUserInfo.SaveNicknameResp;

/*取消订单*/
public class CancleOrderReq extends AbsGMRequest {
    public String user_id;
    public String order_id;

    @Override
    public Class getJsonCls() {
        // The reply is read as SaveNicknameResp from the updateUserInfo package. The handler in
        // httpData is typed to the same class, so the two must change together.
        return SaveNicknameResp.class;
    }
    @Override
    public String getUrl() {
        return "http://backend.example/newwisdom/wcmobile/?url=/order/ordercancel";
    }
    @Override
    public ReqParams getRequestParams() {
        ReqParams params = new ReqParams();
        params.put("order_id", order_id);
        params.put("user_id", user_id);
        return params;
    }
    public void httpData(Context _context, GMApiHandler<SaveNicknameResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
