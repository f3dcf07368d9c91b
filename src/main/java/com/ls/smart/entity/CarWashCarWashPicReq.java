/*
 * Requests the car-wash picture with a parameterless GET to BaseUrl plus /car_wash/car_pic. The
 * JSON reply is parsed into CarWashCarWashPicResp and handed to the handler passed to httpData.
 */
package com.ls.smart.entity;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class CarWashCarWashPicReq extends AbsGMRequest {

    @Override
    public Class getJsonCls() {
        return CarWashCarWashPicResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/car_wash/car_pic";
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }

    public void httpData(final Context _context, final GMApiHandler<CarWashCarWashPicResp> _gmApiHandler) {
        GMNetRequest.getInstance().get(_context, this, _gmApiHandler);
    }

}
