/*
 * One goods entry from the array that IntegralForReq expects, with id, name, image, market and
 * shop prices, integral, goods_number, brief and thumbnail. Only goods_id, goods_name and
 * goods_img default to empty strings. The other six start null, so toString prints, for example,
 * market_price='null' when they are never set.
 */
package com.ls.smart.entity.mainpage.integral;

import java.io.Serializable;

public class IntegralForResp implements Serializable {

    public String goods_id = "";
    public String goods_name = "";
    public String goods_img = "";
    public String market_price;
    public String shop_price;
    public String integral;
    public String goods_number;
    public String goods_brief;
    public String goods_thumb;

    @Override
    public String toString() {

        return "IntegralForResp{" +
                "goods_id='" + goods_id + '\'' +
                "goods_name='" + goods_name + '\'' +
                "goods_img='" + goods_img + '\'' +
                "market_price='" + market_price + '\'' +
                "shop_price='" + shop_price + '\'' +
                "integral='" + integral + '\'' +
                "goods_number='" + goods_number + '\'' +
                "goods_brief='" + goods_brief + '\'' +
                "goods_thumb='" + goods_thumb + '\'' +
                '}';
    }
}
