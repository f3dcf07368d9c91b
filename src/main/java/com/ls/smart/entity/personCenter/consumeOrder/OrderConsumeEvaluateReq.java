/*
 * Fetches the evaluation data of one consumption order by posting order_id, with
 * OrderConsumeEvaluateResp as the reply class.
 */
package com.ls.smart.entity.personCenter.consumeOrder;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

/**
 * 获取消费订单评价数据。
 */

public class OrderConsumeEvaluateReq extends AbsGMRequest {

    /**
     * The path comes from the caller through the public url field; if url is still null, Java
     * string concatenation appends the text null to BaseUrl.
     */
    @Override
    public String getUrl() {
        return BaseUrl + url;
    }

    @Override
    public Class getJsonCls() {
        return OrderConsumeEvaluateResp.class;
    }

    /** 获取当前参数 */
    @Override
    public ReqParams getRequestParams() {
        ReqParams params = new ReqParams();
        params.put("order_id",order_id);
        return params;
    }

    public void httpData(Context _context, GMApiHandler<OrderConsumeEvaluateResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }

    public String url;

    public String order_id;

}
