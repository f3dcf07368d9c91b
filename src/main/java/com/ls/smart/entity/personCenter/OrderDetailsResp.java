/*
 * Holds one order's details as public string fields plus a list of GoodsArr rows, and serves as
 * the reply class of OrderDetailsReq. It carries the same string fields as MyOrdersResp plus
 * shipping_fee, but has no type or goodsarrPostion and no clone. toString covers every field.
 */
package com.ls.smart.entity.personCenter;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetailsResp implements Serializable{

    public String order_id;
    public String order_sn;
    public String add_time;
    public String endtime;
    public String pic_url;
    public String goods_amount;
    public String pay_status;
    public String shipping_status;
    public String receive_status;
    public String evaluate_status;
    public String integral;
    public String goods_num;
    public String good_total_price;
    public String consignee;
    public String mobile;
    public String province;
    public String city;
    public String district;
    public String address;
    public String market_price;
    public String shop_price;
    public String order_status;
    public String goods_desc;
    public String shipping_fee;
    /**
     * Only this list has a getter and setter; the string fields are accessed directly.
     */
    public ArrayList<GoodsArr> goodsarr;

    public ArrayList<GoodsArr> getGoodsarr() {
        return goodsarr;
    }

    public void setGoodsarr(ArrayList<GoodsArr> goodsarr) {
        this.goodsarr = goodsarr;
    }
    /**
     * A separate type from MyOrdersResp.GoodsArr although both have the same seven fields, so
     * items cannot be moved between the two lists without copying field by field. As a non-static
     * inner class it keeps a hidden reference to an OrderDetailsResp and can only be created
     * through one.
     */
    public class GoodsArr implements Serializable {
        @Override
        public String toString() {
            return "GoodsArr{" +
                    "goods_id='" + goods_id + '\'' +
                    "goods_name='" + goods_name + '\'' +
                    "goods_number='" + goods_number + '\'' +
                    "goods_price='" + goods_price + '\'' +
                    "picture='" + picture + '\'' +
                    "integral='" + integral + '\'' +
                    "market_price='" + market_price + '\'' +
                    '}';
        }

        public String goods_id;
        public String goods_name;
        public String goods_number;
        public String goods_price;
        public String picture;
        public String integral;
        public String market_price;

    }

    /**
     * Fields follow one another with no separator, e.g. order_id='5'order_sn='A1'; goodsarr is
     * printed through the list's toString, which calls each item's toString, and comes before
     * goods_desc and shipping_fee.
     */
    @Override
    public String toString() {
        return "OrderDetailsResp{" +
                "order_id='" + order_id + '\'' +
                "order_sn='" + order_sn + '\'' +
                "add_time='" + add_time + '\'' +
                "endtime='" + endtime + '\'' +
                "pic_url='" + pic_url + '\'' +
                "goods_amount='" + goods_amount + '\'' +
                "pay_status='" + pay_status + '\'' +
                "shipping_status='" + shipping_status + '\'' +
                "receive_status='" + receive_status + '\'' +
                "evaluate_status='" + evaluate_status + '\'' +
                "integral='" + integral + '\'' +
                "goods_num='" + goods_num + '\'' +
                "good_total_price='" + good_total_price + '\'' +
                "consignee='" + consignee + '\'' +
                "mobile='" + mobile + '\'' +
                "province='" + province + '\'' +
                "city='" + city + '\'' +
                "district='" + district + '\'' +
                "address='" + address + '\'' +
                "market_price='" + market_price + '\'' +
                "shop_price='" + shop_price + '\'' +
                "order_status='" + order_status + '\'' +
                "goodsarr='" + goodsarr + '\'' +
                "goods_desc='" + goods_desc + '\'' +
                "shipping_fee='" + shipping_fee + '\'' +
                '}';
    }
}
