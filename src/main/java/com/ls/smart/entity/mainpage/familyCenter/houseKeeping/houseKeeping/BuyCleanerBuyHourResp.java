/*
 * Holds an hourly order result of order id, order number, goods money and shop name, each starting
 * as an empty string rather than null and all four printed by toString.
 */
package com.ls.smart.entity.mainpage.familyCenter.houseKeeping.houseKeeping;

import java.io.Serializable;

public class BuyCleanerBuyHourResp implements Serializable {
    public String order_id = "";
    public String order_sn = "";
    public String goods_money = "";
    public String shop_name = "";

    @Override
    public String toString() {
        return "BuyCleanerBuyHourResp{" +
                "order_id='" + order_id + "'" +
                "order_sn='" + order_sn + "'" +
                "goods_money='" + goods_money + "'" +
                "shop_name='" + shop_name + "'" +
                "}";
    }
}
