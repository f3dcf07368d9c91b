/*
 * Holds one goods entry from the meal_list reply. The first seven fields start as empty strings,
 * while market_price, shop_price and integral start as null until they are set.
 */
package com.ls.smart.entity.mainpage.orderMeal;

import java.io.Serializable;

/**
 * 点餐图片广告返回数据
 */
public class OrderMealOrderMealAdResp implements Serializable {

    public String add_time = "";
    public String goods_brief = "";
    public String goods_id = "";
    public String goods_img = "";
    public String goods_name = "";
    public String goods_number = "";
    public String goods_thumb = "";
    public String market_price;
    public String shop_price;
    public String integral;
    /**
     * Covers every field except integral, and string concatenation prints an unset price as the
     * word null.
     */
    @Override
    public String toString() {
        return "OrderMealOrderMealAdResp{" +
                "add_time='" + add_time + '\'' +
                "goods_brief='" + goods_brief + '\'' +
                "goods_id='" + goods_id + '\'' +
                "goods_img='" + goods_img + '\'' +
                "goods_name='" + goods_name + '\'' +
                "goods_number='" + goods_number + '\'' +
                "goods_thumb='" + goods_thumb + '\'' +
                "market_price='" + market_price + '\'' +
                "shop_price='" + shop_price + '\'' +
                '}';
    }
}
