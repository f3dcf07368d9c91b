/*
 * One complaint entry in the list reply: category name, time added and text. Each is a string that
 * starts empty.
 */
package com.ls.smart.entity.tousu;

import java.io.Serializable;

public class PropertyComplaintAllListResp implements Serializable {
    public String cat_name = "";
    public String add_time = "";
    public String content = "";

    @Override
    public String toString() {
        return "PropertyComplaintAllListResp{" +
                "cat_name='" + cat_name + "'" +
                "add_time='" + add_time + "'" +
                "content='" + content + "'" +
                "}";
    }
}
