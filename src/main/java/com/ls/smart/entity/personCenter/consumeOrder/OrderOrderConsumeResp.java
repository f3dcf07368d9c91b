/*
 * One row of the consumption order list. Most fields start as empty strings, but order_status and
 * shipping_status start as null; toString prints five fields and leaves out order_status,
 * shipping_status, use_price and order_sn.
 */
package com.ls.smart.entity.personCenter.consumeOrder;

import java.io.Serializable;

public class OrderOrderConsumeResp implements Serializable {

    @Override
    public String toString() {
        return "OrderOrderConsumeResp{" +
                "order_id='" + order_id + '\'' +
                "goods_name='" + goods_name + '\'' +
                "time='" + time + '\'' +
                "picture='" + picture + '\'' +
                "shop_price='" + shop_price + '\'' +
                '}';
    }

    public String order_id= "";
    public String goods_name= "";
    public String time= "";

    public String order_status;
    public String shipping_status;


    public String use_price= "";

    public String picture= "";
    public String shop_price= "";
    public String order_sn = "";
}
