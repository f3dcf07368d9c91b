/*
 * One entry of the HomeOtherCarouselReq result: four string fields that start as empty strings,
 * with a toString that prints all four.
 */
package com.ls.smart.entity.homePager;

import java.io.Serializable;

public class HomeOtherCarouselResp implements Serializable {

    public String goods_id = "";
    public String cat_id = "";
    public String goods_img = "";
    public  String title = "";
    @Override
    public String toString() {
        return "HomeOtherCarouselResp{" +
                "goods_id='" + goods_id + '\'' +
                "cat_id='" + cat_id + '\'' +
                "goods_img='" + goods_img + '\'' +
                "title='" + title + '\'' +
                '}';
    }
}
