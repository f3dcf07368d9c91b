/*
 * Empty serializable result; its toString yields the class name and braces.
 */
package com.ls.smart.entity.personCenter.familyInfo;

import java.io.Serializable;

public class FamilySendCodeResp implements Serializable{
    @Override
    public String toString() {
        return "FamilySendCodeResp{" +
                '}';
    }
}
