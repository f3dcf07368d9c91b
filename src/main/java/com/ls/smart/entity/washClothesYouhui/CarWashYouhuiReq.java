/*
 * Posts with no parameters to the car_wash/youhui path under BaseUrl and expects a JSON array,
 * parsed into CarWashYouhuiResp items for the handler.
 */
package com.ls.smart.entity.washClothesYouhui;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class CarWashYouhuiReq extends AbsGMRequest{
    // post

    @Override
    public Class getJsonCls() {
        return CarWashYouhuiResp[].class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/car_wash/youhui";
    }

    @Override
    public ReqParams getRequestParams() {
        // Returns null because the request sends no fields.
        return null;
    }

    /**
     * 网络请求
     *
     * @param _context
     * @param _gmApiHandler
     */
    public void httpData(Context _context, GMApiHandler<CarWashYouhuiResp[]> _gmApiHandler) {
        // Uses POST, unlike the car-wash list request, which uses GET.
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }

}
