/*
 * Loads the car-wash list by GET, not POST, from the car_wash/car_wash path under BaseUrl with no
 * parameters. The single-object reply is parsed into CarWashCarWashResp.
 */
package com.ls.smart.entity.washTheCar;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class CarWashCarWashReq extends AbsGMRequest {
    // get  洗车市场列表
    // response 参照model

    @Override
    public Class getJsonCls() {
        return CarWashCarWashResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/car_wash/car_wash";
    }

    @Override
    public ReqParams getRequestParams() {
        // Returns null since there are no parameters to add.
        return null;
    }

    /**
     * 网络请求
     *
     * @param _context
     * @param _gmApiHandler
     */
    public void httpData(Context _context, GMApiHandler<CarWashCarWashResp> _gmApiHandler) {
        GMNetRequest.getInstance().get(_context, this, _gmApiHandler);
    }
}
