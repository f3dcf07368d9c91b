/*
 * Holds one item from the order_meal list reply. Every field except market_price starts as an
 * empty string, so market_price alone starts as null.
 */
package com.ls.smart.entity.mainpage.orderMeal;

import java.io.Serializable;

/**
 * 点餐列表页接口返回数据
 */
public class OrderMealMealListResp implements Serializable {
    public String goods_brief = "";
    public String goods_id = "";
    public String shop_price = "";
    public String market_price;
    public String goods_name = "";
    public String goods_img = "";
    public String goods_thumb = "";
    public String goods_number = "";

    /**
     * Prints only the id, price, name and image fields.
     */
    @Override
    public String toString() {
        return "OrderMealMealListResp{" +
                "goods_id='" + goods_id + '\'' +
                "shop_price='" + shop_price + '\'' +
                "goods_name='" + goods_name + '\'' +
                "goods_img='" + goods_img + '\'' +
                '}';
    }
}
