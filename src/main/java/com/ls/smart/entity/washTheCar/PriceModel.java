/*
 * One car-wash price entry inside CarWashCarWashResp.data: goods id, name and shop price. Each is
 * a string that starts empty, and there is no market price, unlike CarWashYouhuiResp.
 */
package com.ls.smart.entity.washTheCar;

import java.io.Serializable;

public class PriceModel implements Serializable {
    public String goods_id = "";
    public String goods_name = "";
    public String shop_price = "";

    @Override
    public String toString() {
        return "PriceModel{" +
                "goods_id='" + goods_id + "'" +
                "goods_name='" + goods_name + "'" +
                "shop_price='" + shop_price + "'" +
                "}";
    }
}
