/*
 * Three-field record with empty-string defaults; HomeCarouselReq in this package names the
 * homePager class of this name as its result type, not this one.
 */
package com.ls.smart.entity.homeCenter;

import java.io.Serializable;

public class HomeCarouselResp implements Serializable {

    public String goods_id = "";
    public String cat_id = "";
    public String goods_img = "";

    @Override
    public String toString() {
        return "HomeCarouselResp{" +
                "goods_id='" + goods_id + '\'' +
                "cat_id='" + cat_id + '\'' +
                "goods_img='" + goods_img + '\'' +
                '}';
    }
}
