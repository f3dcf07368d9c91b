/*
 * Holds the order number, amount due and goods name returned after a courier booking. Each field
 * starts as an empty string, so a field left unassigned reads as empty rather than null.
 */
package com.ls.smart.entity.mainpage.tenementService;

import java.io.Serializable;

public class MailRecyclerMoveResp implements Serializable{
    /*order_sn	订单号
    price	待支付费用
    goods_name	物品*/

    public String order_sn = "";
    public String price = "";
    public String goods_name = "";

    @Override
    public String toString() {
        return "MailRecyclerMoveResp{" +
                "order_sn='" + order_sn + '\'' +
                "price='" + price + '\'' +
                "goods_name='" + goods_name + '\'' +
                '}';
    }
}
