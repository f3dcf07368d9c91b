/*
 * One product row of the home list reply. Prices, stock and points all arrive as Strings that
 * start empty, so callers must parse them before doing arithmetic.
 */
package com.ls.smart.entity.mainpage;

import java.io.Serializable;

public class HomeListResp implements Serializable {

    public String goods_id = ""; //	商品ID",

    public String cat_id = ""; //	商品分类ID",

    public String goods_name = "";//	商品名称",

    public String goods_thumb = "";//缩略图地址",

    public String goods_number = "";//	商品库存1有，0无",

    /**
     * goods_img is the only field that toString leaves out.
     */
    public String goods_img = "";//	商品图片",

    /**
     * Prices are text, so a String comparison puts "100" before "20"; convert them to numbers
     * first.
     */
    public String shop_price = "";//	商品销售价/String",

    public String market_price = "";//	商品市场价/String",

    public String integral = "";//	赠送的积分，0则得不到积分/String",


    @Override
    public String toString() {
        return "HomeListResp{" +
                "goods_id='" + goods_id + '\'' +
                "cat_id='" + cat_id + '\'' +
                "goods_name='" + goods_name + '\'' +
                "goods_thumb='" + goods_thumb + '\'' +
                "goods_number='" + goods_number + '\'' +
                "shop_price='" + shop_price + '\'' +
                "market_price='" + market_price + '\'' +
                "integral='" + integral + '\'' +
                '}';
    }

}
