/*
 * Laundry goods reply: goods id, one attribute's name, value and price, plus mobile and content,
 * all strings starting empty; toString prints the goods and attribute fields but not mobile or
 * content.
 */
package com.ls.smart.entity.mainpage.familyCenter.houseKeeping.houseKeeping;

import java.io.Serializable;

public class GoodsWashClothesResp implements Serializable {

    public String goods_id = "";
    public String attr_name = "";
    public String attr_value = "";
    public String attr_price = "";
    public String mobile = "";
    public String content = "";


    @Override
    public String toString() {
        return "GoodsWashClothesResp{" +
                "goods_id='" + goods_id + "'" +
                "attr_name='" + attr_name + "'" +
                "attr_value='" + attr_value + "'" +
                "attr_price='" + attr_price + "'" +
                "}";
    }
}
