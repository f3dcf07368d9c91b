/*
 * Describes the parameterless POST for the rental listing feed under BaseUrl; httpData passes it,
 * with a handler typed for a HouseRentResp array, to the shared GMNetRequest instance.
 */
package com.ls.smart.entity.mainpage.houseLease;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

/**
 * 房屋出租
 */

public class HouseRentReq extends AbsGMRequest {


	public Class getJsonCls() {
		return HouseRentResp[].class;
	}

	public String getUrl() {
		return BaseUrl+"/house_rent/house_rent";
	}

	public ReqParams getRequestParams() {
		return null;
	}

	public void httpData(Context _context, GMApiHandler<HouseRentResp[]> _gmApiHandler) {
		GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
	}
}
