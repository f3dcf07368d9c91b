/*
 * Reply to an order submission with goods name, order number, order id and price. All of these are
 * strings left null when absent.
 */
package com.ls.smart.entity.personCenter;

import java.io.Serializable;

public class CommitOrderResp implements Serializable {
    public String goods_name;
    public String order_sn;
    public  String order_id;
    public String price;

    @Override
    public String toString() {
        return "CommitOrderResp{" +
                "goods_name='" + goods_name + '\'' +
                "order_sn='" + order_sn + '\'' +
                "order_id='" + order_id + '\'' +
                "price='" + price + '\'' +
                '}';
    }
}
