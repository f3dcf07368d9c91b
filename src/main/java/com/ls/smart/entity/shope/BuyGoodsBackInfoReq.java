/*
 * Fetches details for one goods item, typed on BuyGoodsBackInfoResp. Set goods_id before calling
 * httpData, because getUrl appends it straight onto the path and getRequestParams sends no
 * parameters.
 */
package com.ls.smart.entity.shope;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class BuyGoodsBackInfoReq extends AbsGMRequest{

    public String goods_id;

    @Override
    public Class getJsonCls() {
        return BuyGoodsBackInfoResp.class;
    }

    @Override
    public String getUrl() {
        // Example: goods_id 12 gives BaseUrl followed by /goods/getinfo&goods_id=12, and a null id
        // is appended as the text null.
        return BaseUrl+"/goods/getinfo&goods_id="+goods_id;
    }

    @Override
    public ReqParams getRequestParams() {


        return null;
    }

    public void httpData(Context _context, GMApiHandler<BuyGoodsBackInfoResp> _gmApiHandler){
        GMNetRequest.getInstance().post(_context,this,_gmApiHandler);
    }

}
