/*
 * One hot-selling product in the sell_hot reply. Every field is a String that starts empty, so a
 * fresh instance never holds null, and toString prints all ten fields.
 */
package com.ls.smart.entity.mainpage;

import java.io.Serializable;

/**
 * 热销 resp
 */
public class SellHotResp implements Serializable {


    public String goods_id = "";//     商品ID",

    public String cat_id = "";//	 商品分类ID",

    public String goods_brief = "";//	 商品介绍",

    public String goods_name = "";//	 商品名称",

    public String keywords = "";//	 关键字",

    public String goods_img = "";//	 商品图片",

    public String goods_number = "";//		商品库存1有，0无",

    /**
     * The size prefix named in the comment is never applied in this class, so whoever builds the
     * image address must add small, middle or big.
     */
    public String goods_thumb = "";//	 缩略图 拼接前缀：小 small, 中 middle, 大 big",

    public String market_price = "";//	 商品市场价/String",

    public String shop_price = "";//	 商品销售价/String",



    @Override
    public String toString() {
        return "SellHotResp{" +
                "goods_id='" + goods_id + '\'' +
                "cat_id='" + cat_id + '\'' +
                "goods_brief='" + goods_brief + '\'' +
                "goods_name='" + goods_name + '\'' +
                "keywords='" + keywords + '\'' +
                "goods_img='" + goods_img + '\'' +
                "goods_number='" + goods_number + '\'' +
                "goods_thumb='" + goods_thumb + '\'' +
                "market_price='" + market_price + '\'' +
                "shop_price='" + shop_price + '\'' +
                '}';
    }
}
