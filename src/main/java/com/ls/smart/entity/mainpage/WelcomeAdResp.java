/*
 * Welcome advert reply that pairs the image address in home_image with a goods_id; both Strings
 * start empty.
 */
package com.ls.smart.entity.mainpage;

import java.io.Serializable;

/**
 * 获取欢迎页广告 resp
 */
public class WelcomeAdResp implements Serializable {

    public String goods_id = ""; //	 商品ID,

    public String home_image = ""; //	 广告地址,


    @Override
    public String toString() {
        return "WelcomeAdResp{" +
                "goods_id='" + goods_id + '\'' +
                "home_image='" + home_image + '\'' +
                '}';
    }
}
