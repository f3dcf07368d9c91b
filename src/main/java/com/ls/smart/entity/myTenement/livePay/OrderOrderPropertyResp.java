/*
 * One payment record: order id, goods or service name, time, logo picture and amount, all kept as
 * strings that start empty.
 */
package com.ls.smart.entity.myTenement.livePay;

import java.io.Serializable;

public class OrderOrderPropertyResp implements Serializable {

   /* order_id	订单id	-
    goods_name	商品名称（或是业务名称）	-
    time	交易时间
    picture	业务logo
    shop_price	交易费用(待支付费)*/

    public String order_id = "";
    public String goods_name = "";
    public String time = "";
    public String picture = "";
    /**
     * The amount stays a string, so callers must parse it before doing any arithmetic.
     */
    public String shop_price = "";

    @Override
    public String toString() {
        return "OrderOrderPropertyResp{" +
                "order_id='" + order_id + '\'' +
                "goods_name='" + goods_name + '\'' +
                "time='" + time + '\'' +
                "picture='" + picture + '\'' +
                "shop_price='" + shop_price + '\'' +
                '}';
    }
}
