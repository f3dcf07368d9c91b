/*
 * Holds one entry of the GoodsFashingListReq result: four string fields, each starting as an empty
 * string rather than null, and a toString that joins them into one line.
 */
package com.ls.smart.entity.fashing;

import java.io.Serializable;

public class GoodsFashingListResp implements Serializable {

    public String goods_id = "";
    public String goods_name = "";
    public String keywords = "";
    public String original_img = "";

    @Override
    public String toString() {
        return "GoodsFashingListResp{" +
                "goods_id='" + goods_id + '\'' +
                "goods_name='" + goods_name + '\'' +
                "keywords='" + keywords + '\'' +
                "original_img" + original_img +
                '}';
    }
}
