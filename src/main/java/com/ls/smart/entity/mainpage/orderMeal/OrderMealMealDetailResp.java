/*
 * Holds the detail of one meal from the meal_detail reply, with every field starting as an empty
 * string rather than null.
 */
package com.ls.smart.entity.mainpage.orderMeal;

import java.io.Serializable;

/**
 * 点餐信息接口返回数据
 */
public class OrderMealMealDetailResp implements Serializable {
    public String goods_id = "";
    public String goods_name = "";
    public String goods_desc = "";
    public String goods_img = "";
    public String mobile = "";

    /**
     * Prints the id, name, description and image fields, but leaves out mobile.
     */
    @Override
    public String toString() {
        return "OrderMealMealDetailResp{" +
                "goods_id='" + goods_id + '\'' +
                "goods_name='" + goods_name + '\'' +
                "goods_desc='" + goods_desc + '\'' +
                "goods_img='" + goods_img + '\'' +
                '}';
    }
}
