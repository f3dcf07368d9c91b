/*
 * One entry of the shoping_cart reply: a goods id, name and price plus a message. All four are
 * Strings that start empty, and toString prints all of them.
 */
package com.ls.smart.entity.mainpage;

import java.io.Serializable;

/**
 * 赠送的钱/积分 失效商品 resp
 */
public class ShoppingCartLoseEfficacyListResp implements Serializable {


    public String goods_id = ""; //	 商品ID,

    public String goods_name = ""; //	 商品名称,

    /**
     * The price is text; parse it before summing or comparing.
     */
    public String shop_price = ""; //	 商品价格,

    public String message = ""; //	 失效原因,


    @Override
    public String toString() {
        return "ShoppingCartLoseEfficacyListResp{" +
                "goods_id='" + goods_id + '\'' +
                "goods_name='" + goods_name + '\'' +
                "shop_price='" + shop_price + '\'' +
                "message='" + message + '\'' +
                '}';
    }
}
