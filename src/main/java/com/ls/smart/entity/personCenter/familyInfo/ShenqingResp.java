/*
 * Serializable result with no fields; toString returns just the class name and braces.
 */
package com.ls.smart.entity.personCenter.familyInfo;

import java.io.Serializable;

public class ShenqingResp implements Serializable{
    @Override
    public String toString() {
        return "ShenqingResp{" +
                '}';
    }
}
