/*
 * One category entry: id, name and thumbnail reference, all strings.
 */
package com.ls.smart.entity.category;

import java.io.Serializable;

public class CategoryResp implements Serializable {
    /**
     * Unlike the address models, these fields have no defaults, so any field left unset stays
     * null.
     */
    public String cat_id;
    public String cat_name;
    public String thumb;

    @Override
    public String toString() {
        return "CategoryResp{" +
                "cat_id='" + cat_id + '\'' +
                "cat_name='" + cat_name + '\'' +
                "thumb='" + thumb + '\'' +
                '}';
    }
}
