/*
 * Field-less reply for the order payment; toString always returns "CreditsExchangeMoneyBuyResp{}".
 */
package com.ls.smart.entity.mainpage.integral;

import java.io.Serializable;

public class CreditsExchangeMoneyBuyResp implements Serializable {


    @Override
    public String toString() {

        return "CreditsExchangeMoneyBuyResp{" +
                '}';
    }
}
