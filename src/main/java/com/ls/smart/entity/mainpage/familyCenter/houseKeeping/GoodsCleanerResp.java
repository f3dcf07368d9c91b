/*
 * One entry of the cleaner goods list: id, name and default price, all strings that start empty
 * rather than null and appear in toString.
 */
package com.ls.smart.entity.mainpage.familyCenter.houseKeeping;

import java.io.Serializable;

public class GoodsCleanerResp implements Serializable {

    public String goods_id = "";
    public String goods_name = "";
    public String shop_price = "";//默认价格

    @Override
    public String toString() {
        return "GoodsCleanerResp{" +
                "goods_id='" + goods_id + '\'' +
                "goods_name='" + goods_name + '\'' +
                "shop_price='" + shop_price + '\'' +
                "}";
    }
}
