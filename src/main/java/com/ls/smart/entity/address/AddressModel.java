/*
 * Serializable holder for one saved address: contact name, phone, three region parts, street text
 * and id.
 */
package com.ls.smart.entity.address;

import java.io.Serializable;

public class AddressModel implements Serializable {
    /**
     * Every field defaults to an empty string, so reading a fresh model gives "" rather than null.
     */
    public String name = "";
    public String mobile = "";
    public String province = "";
    public String city = "";
    public String district = "";
    public String address = "";
    public String  address_id="";

    @Override
    public String toString() {
        return "AddressModel{" +
                "name='" + name + '\'' +
                "mobile='" + mobile + '\'' +
                "province='" + province + '\'' +
                "city='" + city + '\'' +
                "district='" + district + '\'' +
                "address='" + address + '\'' +
                "address_id='" + address_id + '\'' +
                '}';
    }
}
