/*
 * Holds one goods item from the goods_sorting reply, and the constructor can also build one by
 * hand from five values. Every field starts as an empty string, and the constructor then
 * overwrites five of them with its arguments as given, so a null argument leaves that field null.
 * cat_id, goods_img and goods_number keep their empty defaults.
 */
package com.ls.smart.entity.mainpage.orderMeal;

import java.io.Serializable;

public class OrderMealMealListResps implements Serializable {
    public String cat_id = "";
    public String goods_id = "";
    public String shop_price = "";
    public String market_price = "";
    public String goods_img = "";
    public String goods_name = "";
    public String goods_thumb = "";
    public String goods_number = "";

    public OrderMealMealListResps(String goods_id, String shop_price, String market_price, String goods_name, String goods_thumb) {
        this.goods_id = goods_id;
        this.shop_price = shop_price;
        this.market_price = market_price;
        this.goods_name = goods_name;
        this.goods_thumb = goods_thumb;

    }

    /**
     * Lists all eight fields, including the three the constructor does not set.
     */
    @Override
    public String toString() {
        return "OrderMealMealListResps{" +
                "cat_id='" + cat_id + '\'' +
                "goods_id='" + goods_id + '\'' +
                "shop_price='" + shop_price + '\'' +
                "market_price='" + market_price + '\'' +
                "goods_name='" + goods_name + '\'' +
                "goods_thumb='" + goods_thumb + '\'' +
                "goods_number='" + goods_number + '\'' +
                "goods_img='" + goods_img + '\'' +
                '}';
    }
}
