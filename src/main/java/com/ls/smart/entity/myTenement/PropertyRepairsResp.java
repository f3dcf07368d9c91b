/*
 * An empty serializable reply type for repair submissions; toString prints only
 * PropertyRepairsResp{}.
 */
package com.ls.smart.entity.myTenement;

import java.io.Serializable;

public class PropertyRepairsResp implements Serializable{
    public PropertyRepairsResp() {
    }

    @Override
    public String toString() {
        return "PropertyRepairsResp{" +
                '}';
    }

}
