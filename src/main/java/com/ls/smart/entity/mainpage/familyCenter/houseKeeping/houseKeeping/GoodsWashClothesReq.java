/*
 * Fetches the laundry goods offer by posting with no parameters to /goods/wash_clothes and types
 * the reply as a single GoodsWashClothesResp, not an array.
 */
package com.ls.smart.entity.mainpage.familyCenter.houseKeeping.houseKeeping;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class GoodsWashClothesReq extends AbsGMRequest {


    @Override
    public Class getJsonCls() {
        return GoodsWashClothesResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/goods/wash_clothes";
    }

    @Override
    public ReqParams getRequestParams() {
        // Null stands for no parameters, as in the other goods queries.
        return null;
    }

    public void httpData(Context _context, GMApiHandler<GoodsWashClothesResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
