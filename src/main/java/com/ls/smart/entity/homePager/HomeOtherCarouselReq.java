/*
 * Describes a call sent with one cat_id parameter to a full URL fixed in getUrl rather than built
 * from BaseUrl, with an array of HomeOtherCarouselResp as the result type; httpData posts it
 * through the shared GMNetRequest instance.
 */
package com.ls.smart.entity.homePager;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class HomeOtherCarouselReq extends AbsGMRequest {

    /**
     * Null until set; getRequestParams sends its current value.
     */
    public String cat_id;

    @Override
    public Class getJsonCls() {
        return HomeOtherCarouselResp[].class;
    }

    @Override
    public String getUrl() {
        return "http://test.example/newwisdom/wcmobile/?url=/home/class_carousel";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams params = new ReqParams();
        params.put("cat_id", cat_id);

        return params;
    }

    public void httpData(Context _context, GMApiHandler<HomeOtherCarouselResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
