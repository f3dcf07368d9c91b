/*
 * One entry of the HomeSellHotReq result in this package, with the same five string fields as the
 * homeCenter class of this name, each starting as an empty string.
 */
package com.ls.smart.entity.homePager;

import java.io.Serializable;

public class HomeSellHotResp implements Serializable {

    public String goods_id = "";
    public String cat_id = "";
    public String goods_name = "";
    public String keywords = "";
    public String goods_img = "";

    @Override
    public String toString() {
        return "HomeSellNewsSheQuResp{" +
                "goods_id='" + goods_id + '\'' +
                "cat_id='" + cat_id + '\'' +
                "goods_name='" + goods_name + '\'' +
                "keywords='" + keywords + '\'' +
                "goods_img='" + goods_img + '\'' +
                '}';
    }
}
