/*
 * Holds one order entry as public fields, all text except the two int markers, plus a list of
 * GoodsArr goods rows; getters and setters cover only type, goodsarrPostion and goodsarr, and the
 * other fields are read and written directly. clone gives a shallow copy, and toString joins the
 * order fields and the rendered goods list into one line for logging.
 */
package com.ls.smart.entity.personCenter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的订单接口
 */

public class  MyOrdersResp implements Serializable ,Cloneable{
    /*goodsarrPostion：判断类型是goodsarr列表里的那个item*/
    public int goodsarrPostion;
    public int type;
    public String goods_num;

    /**
     * Object.clone copies each field as it is, so the copy and the original share one goodsarr
     * list and its GoodsArr items; changing an item through either shows in both, while
     * reassigning type or goodsarrPostion on the copy leaves the original alone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        MyOrdersResp myOrdersResp = (MyOrdersResp) super.clone();
        return super.clone();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public ArrayList<GoodsArr> getGoodsarr() {
        return goodsarr;
    }

    public void setGoodsarr(ArrayList<GoodsArr> goodsarr) {
        this.goodsarr = goodsarr;
    }
    /**
     * 判断类型是goodsarr列表里的那个item
     */
    public int getGoodsarrPostion() {
        return goodsarrPostion;
    }

    public void setGoodsarrPostion(int goodsarrPostion) {
        this.goodsarrPostion = goodsarrPostion;
    }

    /**
     * 订单描述
     */
    public String goods_desc;

    public String add_time,endtime,evaluate_status,good_total_price,goods_amount,
            integral,order_id,order_sn,order_status,pay_status,pic_url,
            receive_status,shipping_status,shop_price,market_price,consignee,
            mobile,province,city,district,address;

    public  ArrayList<GoodsArr> goodsarr;
    /*商品参数*/
    public class GoodsArr implements Serializable {
        public String goods_id;
        public String goods_name;
        public String goods_number;
        public String goods_price;
        public String market_price;
        public String picture;
        public String integral;

        @Override
        public String toString() {
            return "GoodsArr{" +
                    "goods_id='" + goods_id + '\'' +
                    "goods_name='" + goods_name + '\'' +
                    "goods_number='" + goods_number + '\'' +
                    "goods_price='" + goods_price + '\'' +
                    "market_price='" + market_price + '\'' +
                    "picture='" + picture + '\'' +
                    "integral='" + integral + '\'' +
                    '}';
        }
    }

    /**
     * Fields are joined with no separator between them, e.g. add_time 1 and endtime 2 give
     * add_time='1'endtime='2'; goodsarr is rendered by the list's toString, which calls
     * GoodsArr.toString on each item, and a null list shows as goodsarr='null'. goods_desc, type
     * and goodsarrPostion are not included.
     */
    @Override
    public String toString() {
        return "MyOrdersResp{" +
                "add_time='" + add_time + '\'' +
                "endtime='" + endtime + '\'' +
                "evaluate_status='" + evaluate_status + '\'' +
                "good_total_price='" + good_total_price + '\'' +
                "goods_amount='" + goods_amount + '\'' +
                "goods_num='" + goods_num + '\'' +
                "integral='" + integral + '\'' +
                "order_id='" + order_id + '\'' +
                "order_sn='" + order_sn + '\'' +
                "order_status='" + order_status + '\'' +
                "pay_status='" + pay_status + '\'' +
                "pic_url='" + pic_url + '\'' +
                "receive_status='" + receive_status + '\'' +
                "shipping_status='" + shipping_status + '\'' +
                "shop_price='" + shop_price + '\'' +
                "market_price='" + market_price + '\'' +
                "consignee='" + consignee + '\'' +
                "mobile='" + mobile + '\'' +
                "province='" + province + '\'' +
                "city='" + city + '\'' +
                "district='" + district + '\'' +
                "address='" + address + '\'' +
                "goodsarr='" + goodsarr + '\'' +
                '}';
    }
}
