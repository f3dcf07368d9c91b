/*
 * Cleaner reply with a list of PriceModel entries plus content and mobile strings. All three start
 * empty rather than null.
 */
package com.ls.smart.entity;

import com.ls.smart.entity.washTheCar.PriceModel;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsCleanerNewResp implements Serializable {

    public ArrayList<PriceModel> data = new ArrayList<>();
    public String content="";
    public String mobile="";

    @Override
    public String toString() {
        return "GoodsCleanerNewResp{" + "data='" + data + "'" +"content='" + content + '\'' + '}';
    }
}
