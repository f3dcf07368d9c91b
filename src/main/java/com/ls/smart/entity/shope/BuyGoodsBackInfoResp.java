/*
 * Serializable goods details: name, shop price, goods id, give_integral and mobile, all kept as
 * strings and printed in that order by toString.
 */
package com.ls.smart.entity.shope;

import java.io.Serializable;

public class BuyGoodsBackInfoResp implements Serializable{

    /**
     * Each field starts as an empty string, so until it is assigned it reads as empty rather than
     * null.
     */
    public String goods_name = "";
    public String shop_price = "";
    public String goods_id = "";
    public String give_integral = "";
    public String mobile = "";

    @Override
    public String toString() {
        return "BuyGoodsBackInfoResp{" +
                "goods_name='" + goods_name + '\'' +
                "shop_price='" + shop_price + '\'' +
                "goods_id='" + goods_id + '\'' +
                "give_integral='" + give_integral + '\'' +
                "mobile='" + mobile + '\'' +
                '}';
    }
}
