/*
 * Holds one category together with its nested third_class children, each a ThirdClass with an id,
 * a name and a thumb.
 */
package com.ls.smart.entity.mainpage.superMarket;

import java.io.Serializable;

public class CategorySecondThirdResp implements Serializable {
    public String cat_id = "";
    public String cat_name = "";
    /**
     * This array starts as null, not as an empty array.
     */
    public ThirdClass[] third_class;

    @Override
    public String toString() {
        // Concatenating the array prints its type-and-hash form, not the text of its children.
        return "CategorySecondThirdResp{" +
                "cat_id='" + cat_id + '\'' +
                "cat_name='" + cat_name + '\'' +
                "third_class='" + third_class +'\''+
                '}';
    }

    /**
     * This is an inner, non-static class, so each instance is tied to an enclosing
     * CategorySecondThirdResp.
     */
    public class ThirdClass implements Serializable {
        public String cat_id = "";
        public String cat_name = "";
        public String thumb = "";

        @Override
        public String toString() {
            return "ThirdClass{" +
                    "cat_id='" + cat_id + '\'' +
                    "cat_name='" + cat_name + '\'' +
                    "thumb='" + thumb + '\'' +
                    '}';
        }
    }
}
