/*
 * Serializable holder for an order result: order id and number, goods amount and name, each
 * starting as the empty string instead of null.
 */
package com.ls.smart.entity.wuyepay;

import java.io.Serializable;

public class BuyWuyeBuyResp implements Serializable {
    public String order_id = "";
    public String order_sn = "";
    public String goods_money = "";
    public String goods_name = "";


    @Override
    public String toString() {
        return "BuyWuyeBuyResp{" +
                "order_id='" + order_id + '\'' +
                "order_sn='" + order_sn + '\'' +
                "goods_money='" + goods_money + '\'' +
                '}';
    }
}
