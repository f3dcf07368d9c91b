/*
 * Describes a call sent with one parent_id parameter to a full URL fixed in getUrl rather than
 * built from BaseUrl, with an array of HomeOthersCarouselResp as the result type.
 */
package com.ls.smart.entity.homePager;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class HomeOthersCarouselReq extends AbsGMRequest{

    /**
     * Null until set; the only value sent.
     */
    public String parent_id;

    @Override
    public Class getJsonCls() {
        return HomeOthersCarouselResp[].class;
    }

    @Override
    public String getUrl() {
        return "http://test.example/newwisdom/wcmobile/?url=/home/shengxian";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams params = new ReqParams();
        params.put("parent_id", parent_id);
        return params;
    }

    public void httpData(Context _context, GMApiHandler<HomeOthersCarouselResp[]> _gmApiHandler){
        // Uses get, while every other request class here uses post.
        GMNetRequest.getInstance().get(_context, this, _gmApiHandler);
    }
}
