/*
 * Sends a parameterless POST to the house rent picture path under home. Its handler is typed for
 * an array of HomeCarouselResp from the homePager package rather than a houseLease response class.
 */
package com.ls.smart.entity.mainpage.houseLease;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.ls.smart.entity.homePager.HomeCarouselResp;

public class HouseRentPicExcReq extends AbsGMRequest {


	public Class getJsonCls() {
		return HomeCarouselResp[].class;
	}

	public String getUrl() {
		return BaseUrl+"/home/house_rent_pic";
	}

	public ReqParams getRequestParams() {
		return null;
	}

	public void httpData(Context _context, GMApiHandler<HomeCarouselResp[]> _gmApiHandler) {
		GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
	}
}
