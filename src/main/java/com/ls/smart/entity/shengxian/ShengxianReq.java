/*
 * Posts with no parameters to the shengxian path under BaseUrl and is typed on an array of
 * HomeCarouselResp, so the handler receives that array type.
 */
package com.ls.smart.entity.shengxian;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.ls.smart.entity.homePager.HomeCarouselResp;

public class ShengxianReq extends AbsGMRequest{

    @Override
    public Class getJsonCls() {
        return HomeCarouselResp[].class;
    }

    @Override
    public String getUrl() {
        return BaseUrl+"/home/shengxian";
    }

    @Override
    public ReqParams getRequestParams() {

        // Returning null means this request carries no parameters, only its address.
        return null;
    }

    public void httpData(Context _context, GMApiHandler<HomeCarouselResp[]> _gmApiHandler){
        GMNetRequest.getInstance().post(_context,this,_gmApiHandler);
    }

}
