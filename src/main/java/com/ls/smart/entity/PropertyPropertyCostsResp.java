/*
 * Property cost reply with content and type strings and with price and goods id fields suffixed 3,
 * 6 and 12, such as house_price6 and goods_id6. All fields start empty, and toString shows none of
 * them.
 */
package com.ls.smart.entity;

import java.io.Serializable;

public class PropertyPropertyCostsResp implements Serializable {

    public String content="";
    public String house_price3="";
    public String house_price6="";
    public String house_price12="";
    public String type="";
    public String goods_id3="";
    public String goods_id6="";
    public String goods_id12="";

    @Override
    public String toString() {
        return "PropertyPropertyCostsResp{}";
    }
}
