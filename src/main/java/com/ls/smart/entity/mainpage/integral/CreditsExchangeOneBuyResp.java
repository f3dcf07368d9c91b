/*
 * Result of a credits-exchange purchase: the order id and serial number, the goods amount and the
 * shop name. All are strings that default to empty, so toString never prints null for them.
 */
package com.ls.smart.entity.mainpage.integral;

import java.io.Serializable;

public class CreditsExchangeOneBuyResp implements Serializable {

    public String order_id = "";
    public String order_sn = "";
    public String goods_money = "";
    public String shop_name = "";

    @Override
    public String toString() {

        return "CreditsExchangeOneBuyResp{" +
                "order_id='" + order_id + '\'' +
                "order_sn='" + order_sn + '\'' +
                "goods_money='" + goods_money + '\'' +
                "shop_name='" + shop_name + '\'' +
                '}';
    }
}
