/*
 * One discounted item from the youhui reply: name, id, shop price and market price. The prices are
 * strings here, not floats as in the shopping-cart bean, so any arithmetic needs parsing first.
 */
package com.ls.smart.entity.washClothesYouhui;

import java.io.Serializable;

public class CarWashYouhuiResp implements Serializable {
    public String goods_name = "";
    public String shop_price = "";
    public String goods_id = "";
    public String market_price = "";

    @Override
    public String toString() {
        return "CarWashYouhuiResp{" +
                "goods_name='" + goods_name + "'" +
                "shop_price='" + shop_price + "'" +
                "goods_id='" + goods_id + "'" +
                "market_price='" + market_price + "'" +
                "}";
    }
}
