/*
 * Serializable shopping-cart item holding a product's id, name, thumbnail, quantity, points and
 * two prices, plus view-state flags. Identity rests on goods_id alone: equals and hashCode both
 * read only that field. So two beans for the same product with different quantities or flags
 * compare equal and collapse to one entry in a HashSet or as a HashMap key.
 */
package com.ls.smart.entity.shoppingCart;

import java.io.Serializable;

public class FragmentShoppingCartBean implements Serializable {
    public int type;//adapter 内部使用
    public String goods_id;
    public String goods_name;
    public int goods_num;
    public String goods_thumb;
    public int integral;
    public float shop_price;
    public float market_price;
    /**
     * Starts true, so each newly built item counts as selected until setCb changes it.
     */
    public boolean cb = true;//adapter 内部使用 是否选中
    public boolean normal = true;//未编辑

    public FragmentShoppingCartBean(String goods_id, String goods_name, int goods_num, String goods_thumb, int integral, float shop_price, float market_price) {
        this.goods_id = goods_id;
        this.goods_name = goods_name;
        this.goods_num = goods_num;
        this.goods_thumb = goods_thumb;
        this.integral = integral;
        this.shop_price = shop_price;
        this.market_price = market_price;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public void setCb(boolean cb) {
        this.cb = cb;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FragmentShoppingCartBean) {
            return goods_id.equals(((FragmentShoppingCartBean) obj).goods_id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals; both read only goods_id.
        return goods_id.hashCode();
    }

    @Override
    public String toString() {
        // Lists every field except type and normal.
        return "FragmentShoppingCartBean{" +
                "goods_id='" + goods_id + '\'' +
                "goods_name='" + goods_name + '\'' +
                "goods_num='" + goods_num + '\'' +
                "goods_thumb='" + goods_thumb + '\'' +
                "integral='" + integral + '\'' +
                "shop_price='" + shop_price + '\'' +
                "market_price='" + market_price + '\'' +
                "cb='" + cb + '\'' +
                '}';
    }
}
