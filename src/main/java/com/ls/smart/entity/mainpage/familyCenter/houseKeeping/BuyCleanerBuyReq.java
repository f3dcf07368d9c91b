/*
 * Builds the cleaner purchase call: user, goods, price and shop name go out under parameter keys
 * matching the field names, to the /buy/cleaner_buy path under BaseUrl, and the reply is typed as
 * BuyCleanerBuyResp from this same package.
 */
package com.ls.smart.entity.mainpage.familyCenter.houseKeeping;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class BuyCleanerBuyReq extends AbsGMRequest {

//    user_id
//    goods_id
//    shop_price
//    shop_name

    public String goods_id;
    public String shop_name;
    public String user_id;
    public String shop_price;

    @Override
    public Class getJsonCls() {
        return BuyCleanerBuyResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/buy/cleaner_buy";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        reqParams.put("user_id", user_id);
        reqParams.put("goods_id", goods_id);
        reqParams.put("shop_price", shop_price);
        reqParams.put("shop_name", shop_name);
        return reqParams;
    }

    /**
     * Posts through the shared GMNetRequest instance; the handler's type must match what
     * getJsonCls returns.
     */
    public void httpData(Context _context, GMApiHandler<BuyCleanerBuyResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
