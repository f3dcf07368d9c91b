/*
 * Holds the goods name, price and order serial returned for a reservation, each defaulting to an
 * empty string so an unset field prints as '' rather than null.
 */
package com.ls.smart.entity.mainpage.householdService;

import java.io.Serializable;

public class ReservationServiceResp implements Serializable {

    public String goods_name = "";
    public String price = "";
    public String order_sn = "";

    @Override
    public String toString() {

        return "ReservationServiceResp{" +
                "goods_name='" + goods_name + '\'' +
                "price='" + price + '\'' +
                "order_sn='" + order_sn + '\'' +
                '}';
    }
}
