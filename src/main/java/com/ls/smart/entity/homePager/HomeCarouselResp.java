/*
 * One carousel entry with ten string fields, all starting as empty strings. Both HomeCarouselReq
 * classes name it as their result type. Prices and goods_number are kept as strings, so callers
 * must parse them before any arithmetic.
 */
package com.ls.smart.entity.homePager;

import java.io.Serializable;

public class HomeCarouselResp implements Serializable {

    public String goods_id = "";
    public String cat_id = "";
    public String goods_img = "";
    public String title = "";
    public String goods_name = "";
    public String shop_price = "";
    public String market_price = "";
    public String goods_brief = "";
    public String goods_thumb = "";
    public String goods_number = "";

    @Override
    public String toString() {
        return "HomeCarouselResp{" +
                "goods_id='" + goods_id + '\'' +
                "cat_id='" + cat_id + '\'' +
                "goods_img='" + goods_img + '\'' +
                "title='" + title + '\'' +
                "goods_name='" + goods_name + '\'' +
                "shop_price='" + shop_price + '\'' +
                "market_price='" + market_price + '\'' +
                "goods_brief='" + goods_brief + '\'' +
                "goods_thumb='" + goods_thumb + '\'' +
                "goods_number='" + goods_number + '\'' +
                '}';
    }
}
