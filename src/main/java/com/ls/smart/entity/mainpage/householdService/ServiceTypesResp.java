/*
 * Holds a goods name and a list of Type entries, each with an image, specification, unit price and
 * id.
 */
package com.ls.smart.entity.mainpage.householdService;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceTypesResp implements Serializable {

    public String goods_name;
    public ArrayList<Type> type;

    public class Type implements Serializable {
        public String goods_image;
        public String specification;
        public String unit_price;
        public String id;
    }

    @Override
    public String toString() {

        // The list is printed by ArrayList.toString, so each Type appears in Object's default
        // class-and-hash form because Type has no toString.
        return "ServiceTypesResp{" +
                "goods_name='" + goods_name + '\'' +
                "type='" + type + '\'' +
                '}';
    }
}
