/*
 * Holds one goods item shared by the quality_life and third_list replies, since
 * CategoryThirdListReq also names this class as its reply element. All seven fields start as null,
 * unlike the empty-string defaults of the other reply classes.
 */
package com.ls.smart.entity.mainpage.qualityLife;

import java.io.Serializable;

public class QualityLifeCommonResp implements Serializable {
    public String goods_id;
    public String shop_price;
    public String market_price;
    public String goods_name;
    public String goods_thumb;
    public String goods_number;
    public String goods_brief;

    /**
     * String concatenation prints a null field as the word null.
     */
    @Override
    public String toString() {
        return "QualityLifeCommonResp{" +
                "goods_id='" + goods_id + '\'' +
                "shop_price='" + shop_price + '\'' +
                "market_price='" + market_price + '\'' +
                "goods_name='" + goods_name + '\'' +
                "goods_thumb='" + goods_thumb + '\'' +
                "goods_number='" + goods_number + '\'' +
                "goods_brief='" + goods_brief + '\'' +
                '}';
    }
}
