/*
 * Holds the GoodsFashingReq result as five string fields that start as empty strings. toString
 * prints four of them; mobile is kept but not printed.
 */
package com.ls.smart.entity.fashing;

import java.io.Serializable;

public class GoodsFashingResp implements Serializable {

    public String goods_id = "";
    public String goods_brief = "";
    public String goods_desc = "";
    public String goods_img = "";
    public String mobile = "";

    @Override
    public String toString() {
        return "GoodsFashingResp{" +
                "goods_id='" + goods_id + '\'' +
                "goods_brief='" + goods_brief + '\'' +
                "goods_desc='" + goods_desc + '\'' +
                "goods_img='" + goods_img + '\'' +
                '}';
    }
}
