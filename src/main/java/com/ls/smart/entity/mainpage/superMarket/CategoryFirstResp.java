/*
 * Holds one category from the efirst_class reply: an id and a name, both empty strings until set.
 */
package com.ls.smart.entity.mainpage.superMarket;

import java.io.Serializable;

public class CategoryFirstResp implements Serializable {
    public String cat_id = "";
    public String cat_name = "";

    @Override
    public String toString() {
        return "CategoryFirstResp{" +
                "cat_id='" + cat_id + '\'' +
                "cat_name='" + cat_name + '\'' +
                '}';
    }
}
