/*
 * Holds one hourly price entry as three strings (name, id and price), each empty by default, with
 * a toString that prints all three.
 */
package com.ls.smart.ui.mainpage.FamilyCenter.Housekeeping;

/**
 * 这个就是一个 价格和id的model
 * 代表每小时多少钱
 * good_name:名字
 * goods_id:id
 * shop_price:价格；
 */
public class HourMode {
    public String good_name="";
    public String goods_id="";
    public String  shop_price="";

    @Override
    public String toString() {
        return "HourMode{" +
                "good_name='" + good_name + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", shop_price='" + shop_price + '\'' +
                '}';
    }
}
