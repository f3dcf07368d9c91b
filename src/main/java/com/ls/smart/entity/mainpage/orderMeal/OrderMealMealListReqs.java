/*
 * Sends six goods fields as parameters to a fixed goods_sorting address rather than to BaseUrl,
 * and passes the reply to a handler typed as an OrderMealMealListResps array. Callers fill the
 * public fields they need and then call httpData, which posts this object through the shared
 * GMNetRequest instance.
 */
package com.ls.smart.entity.mainpage.orderMeal;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class OrderMealMealListReqs extends AbsGMRequest {
    public String goods_desc;
    public String cat_id;
    public String goods_name;
    public String shop_price;
    public String goods_number;
    public String goods_id;

    @Override
    public Class getJsonCls() {
        return OrderMealMealListResps[].class;
    }

    @Override
    public String getUrl() {
        // The whole address is written out here, so a change to BaseUrl does not affect this call.
        return "http://test.shop.example/newwisdom/wcmobile/?url=/goods/goods_sorting";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams params = new ReqParams();
        params.put("goods_desc", goods_desc);
        params.put("cat_id", cat_id);
        params.put("goods_name", goods_name);
        params.put("shop_price", shop_price);
        params.put("goods_number", goods_number);
        params.put("goods_id", goods_id);
        return params;
    }

    public void httpData(Context _context, GMApiHandler<OrderMealMealListResps[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
