/*
 * Order reply: order id, serial number, goods amount and goods name, all strings that default to
 * empty.
 */
package com.ls.smart.entity.buyOhterPay;

import java.io.Serializable;

public class BuyOtherPayResp implements Serializable {
    public String order_id="";
    public String order_sn="";
    /**
     * The money is held as text, so callers must parse it before doing any arithmetic.
     */
    public String goods_money="";
    public String goods_name ="";

    @Override
    public String toString() {
        return "BuyOtherPayResp{" +
                "order_id='" + order_id + '\'' +
                "order_sn='" + order_sn + '\'' +
                "goods_money='" + goods_money + '\'' +
                "shop_name='" + goods_name + '\'' +
                '}';
    }
}
