/*
 * Car-wash list reply: PriceModel entries in data plus a content string, starting as an empty list
 * and an empty string.
 */
package com.ls.smart.entity.washTheCar;

import java.io.Serializable;
import java.util.ArrayList;

public class CarWashCarWashResp implements Serializable{
    public ArrayList<PriceModel> data = new ArrayList<>();
    public String content = "";

    @Override
    public String toString() {
        return "CarWashCarWashResp{" +
                "data='" + data + "'" +
                "content='" + content + "'" +
                "}";
    }
}
