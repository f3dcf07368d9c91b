/*
 * Carries the order_id returned by the cleaner purchase call, starting as an empty string rather
 * than null.
 */
package com.ls.smart.entity.mainpage.familyCenter.houseKeeping;

import java.io.Serializable;

public class BuyCleanerBuyResp implements Serializable {
    public String order_id = "";


    @Override
    public String toString() {
        return "BuyCleanerBuyResp{" +
                "order_id='" + order_id + '\'' +
                "}";
    }
}
