/*
 * Holds one consumption order's evaluation along with its goods name, price, picture, count and
 * points; every field starts as an empty string rather than null.
 */
package com.ls.smart.entity.personCenter.consumeOrder;

import java.io.Serializable;

public class OrderConsumeEvaluateResp implements Serializable {
    /**
     * Prints only the first six fields; goods_number, goods_price and integral are not included.
     */
    @Override
    public String toString() {
        return "OrderConsumeEvaluateResp{" +
                "goods_name='" + goods_name + '\'' +
                "serve='" + serve + '\'' +
                "satisfaction='" + satisfaction + '\'' +
                "evaluate='" + evaluate + '\'' +
                "shop_price='" + shop_price + '\'' +
                "pic_url='" + pic_url + '\'' +
                '}';
    }

    public String goods_name = "";

    public String serve = "";

    public String satisfaction = "";

    public String evaluate= "";

    public String shop_price= "";

    public String pic_url= "";

    public String goods_number= "";

    public String goods_price= "";

    public String integral= "";
}
