/*
 * One name and value pair from the hourly pay reply; both start as empty strings, and toString
 * prints value before name.
 */
package com.ls.smart.entity.mainpage.familyCenter.houseKeeping.houseKeeping;

import java.io.Serializable;

public class BuyCleanerBuyResp implements Serializable {
    public String name = "";
    public String value = "";

    @Override
    public String toString() {
        return "BuyCleanerBuyResp{" +
                "values='" + value + '\'' +
                "name" + name +
                "}";
    }
}
