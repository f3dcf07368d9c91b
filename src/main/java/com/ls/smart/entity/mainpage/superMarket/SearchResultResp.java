/*
 * Holds one goods match from the goods_search reply, and all eight fields start as empty strings
 * rather than null.
 */
package com.ls.smart.entity.mainpage.superMarket;

import java.io.Serializable;

public class SearchResultResp implements Serializable {
    public String goods_id = "";
    public String shop_price = "";
    public String market_price = "";
    public String goods_name = "";
    public String goods_number = "";
    public String goods_thumb = "";
    public String goods_img = "";
    public String cat_id = "";

    /**
     * Prints all eight fields in the order they are declared.
     */
    @Override
    public String toString() {
        return "SearchResultResp{" +
                "goods_id='" + goods_id + '\'' +
                "shop_price='" + shop_price + '\'' +
                "market_price='" + market_price + '\'' +
                "goods_name='" + goods_name + '\'' +
                "goods_number='" + goods_number + '\'' +
                "goods_thumb='" + goods_thumb + '\'' +
                "goods_img='" + goods_img + '\'' +
                "cat_id='" + cat_id + '\'' +
                '}';
    }
}
