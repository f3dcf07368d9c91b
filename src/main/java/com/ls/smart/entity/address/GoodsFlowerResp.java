/*
 * One entry of the address list. It has the same fields as address.AddressModel plus
 * defaultaddress, which is also kept as a string.
 */
package com.ls.smart.entity.address;

import java.io.Serializable;

public class GoodsFlowerResp implements Serializable {
    /**
     * All fields default to empty strings, so a fresh entry never yields null.
     */
    public String address_id="";
    public String name="";
    public String mobile="";
    public String province="";
    public String city="";
    public String district="";
    public String address="";
    public String defaultaddress="";

    /**
     * Lists every field in declaration order, each value quoted, for logging.
     */
    @Override
    public String toString() {
        return "GoodsFlowerResp{" +
                "address_id='" + address_id + '\'' +
                "name='" + name + '\'' +
                "mobile='" + mobile + '\'' +
                "province='" + province + '\'' +
                "city='" + city + '\'' +
                "district='" + district + '\'' +
                "address='" + address + '\'' +
                "defaultaddress='" + defaultaddress + '\'' +
                '}';
    }
}
