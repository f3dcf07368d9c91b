/*
 * One entry of the HomeOthersCarouselReq result, with the same fields as HomeCarouselResp except
 * title, all starting as empty strings. Prices and goods_number are strings, so callers must parse
 * them before comparing or adding. toString prints all nine fields.
 */
package com.ls.smart.entity.homePager;

import java.io.Serializable;

public class HomeOthersCarouselResp implements Serializable {

    public String goods_id = "";
    public String cat_id = "";
    public String goods_brief = "";
    public String goods_img = "";
    public String goods_name = "";
    public String goods_number = "";
    public String goods_thumb = "";
    public String market_price = "";
    public String shop_price = "";

    @Override
    public String toString() {
        return "HomeOthersCarouselResp{" +
                "goods_id='" + goods_id + '\'' +
                "cat_id='" + cat_id + '\'' +
                "goods_img='" + goods_img + '\'' +
                "goods_brief='" + goods_brief + '\'' +
                "goods_name='" + goods_name + '\'' +
                "goods_number='" + goods_number + '\'' +
                "goods_thumb='" + goods_thumb + '\'' +
                "market_price='" + market_price + '\'' +
                "shop_price='" + shop_price + '\'' +
                '}';
    }
}
