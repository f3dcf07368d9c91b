/*
 * Goods number reply. Name, price and integral start empty, while goods_number and buy_number
 * start null. toString shows only the name and price.
 */
package com.ls.smart.entity;

import java.io.Serializable;

public class GoodsInfoResp implements Serializable {

    public String goods_name="";
    public String shop_price="";
    public String integral="";
    public String goods_number;
    public String buy_number;

    @Override
    public String toString() {
        return "GoodsInfoResp{" + "goods_name='" + goods_name + "'"+"shop_price='" + shop_price + "'" + '}';
    }
}
