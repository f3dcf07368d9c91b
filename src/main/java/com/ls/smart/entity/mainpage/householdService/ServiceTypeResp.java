/*
 * One entry of the array that ServiceTypeReq expects, carrying a cleaning option's id, name,
 * description and price as strings that default to empty.
 */
package com.ls.smart.entity.mainpage.householdService;

import java.io.Serializable;

public class ServiceTypeResp implements Serializable {

    public String clean_id = "";
    public String clean_name = "";
    public String clean_desc = "";
    public String price = "";

    @Override
    public String toString() {

        return "ServiceTypeResp{" +
                "clean_id='" + clean_id + '\'' +
                "clean_name='" + clean_name + '\'' +
                "clean_desc='" + clean_desc + '\'' +
                "price='" + price + '\'' +
                '}';
    }
}
