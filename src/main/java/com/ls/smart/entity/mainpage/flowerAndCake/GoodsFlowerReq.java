/*
 * Describes a parameterless POST request to the flower goods path under BaseUrl; httpData passes
 * this object and a handler typed for a GoodsFlowerResp array to the shared GMNetRequest instance.
 */
package com.ls.smart.entity.mainpage.flowerAndCake;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class GoodsFlowerReq extends AbsGMRequest {
	public Class getJsonCls() {
		return GoodsFlowerResp[].class;
	}

	public String getUrl() {
		return BaseUrl+"/goods/flower";
	}

	public ReqParams getRequestParams() {
		return null;
	}

	public void httpData(Context _context, GMApiHandler<GoodsFlowerResp[]> _gmApiHandler) {
		GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
	}
}
