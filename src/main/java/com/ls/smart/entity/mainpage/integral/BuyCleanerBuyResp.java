/*
 * Field-less reply type for the points purchase; toString always returns "BuyCleanerBuyResp{}".
 */
package com.ls.smart.entity.mainpage.integral;

import java.io.Serializable;

public class BuyCleanerBuyResp implements Serializable {

    @Override
    public String toString() {

        return "BuyCleanerBuyResp{" +
                '}';
    }
}
