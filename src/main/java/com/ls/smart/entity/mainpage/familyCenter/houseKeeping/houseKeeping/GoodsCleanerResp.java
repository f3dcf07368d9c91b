/*
 * Cleaner goods reply with id, name, price, mobile and content; unlike the other replies its
 * fields start as null, and toString leaves content out.
 */
package com.ls.smart.entity.mainpage.familyCenter.houseKeeping.houseKeeping;

import java.io.Serializable;

public class GoodsCleanerResp implements Serializable {

    public String goods_id;
    public String goods_name;
    public String shop_price;
    public String mobile;


    public String content;//小时工

    @Override
    public String toString() {
        return "GoodsCleanerResp{" +
                "goods_id='" + goods_id + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", shop_price='" + shop_price + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
