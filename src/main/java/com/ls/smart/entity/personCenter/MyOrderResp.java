/*
 * One order row: ids and order number, goods name, count, prices, time, picture and four status
 * strings. Every field is a string left null when absent, so toString prints null for missing
 * values and code that compares statuses must handle null.
 */
package com.ls.smart.entity.personCenter;

import java.io.Serializable;

public class MyOrderResp implements Serializable {
    public String order_id;
    public String goods_name;
    public String goods_num;
    public String goods_total_price;
    public String time;
    public String picture;
    public String shop_price;
    public String use_price;
    public String order_sn;
    public String shipping_status;//发货状态
    public String order_status;//订单状态
    /**
     * receive_status and evaluate_status are raw strings from the reply, and no allowed values for
     * them are defined here.
     */
    public String receive_status;
    public  String evaluate_status;
    @Override
    public String toString() {
        return "MyOrderResp{" +
                "order_id='" + order_id + '\'' +
                "goods_name='" + goods_name + '\'' +
                "goods_num='" + goods_num + '\'' +
                "goods_total_price='" + goods_total_price + '\'' +
                "time='" + time + '\'' +
                "picture='" + picture + '\'' +
                "shop_price='" + shop_price + '\'' +
                "use_price='" + use_price + '\'' +
                "order_sn='" + order_sn + '\'' +
                "shipping_status='" + shipping_status + '\'' +
                "order_status='" + order_status + '\'' +
                "receive_status='" + receive_status + '\'' +
                "evaluate_status='" + evaluate_status + '\'' +
                '}';
    }
}
