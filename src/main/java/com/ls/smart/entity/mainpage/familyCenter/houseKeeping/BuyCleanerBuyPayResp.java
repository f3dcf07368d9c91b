/*
 * Holds a payment result of order number, goods money and shop name as strings, each starting
 * empty rather than null, with toString listing all three.
 */
package com.ls.smart.entity.mainpage.familyCenter.houseKeeping;

import java.io.Serializable;

/**
 * 费用支付
 */

public class BuyCleanerBuyPayResp implements Serializable {
    public String order_sn = "";
    public String goods_money = "";
    public String shop_name = "";

    @Override
    public String toString() {
        return "BuyCleanerBuyPayResp{" +
                "order_sn='" + order_sn + '\'' +
                "goods_money='" + goods_money + '\'' +
                "shop_name='" + shop_name + '\'' +
                "}";
    }
}
