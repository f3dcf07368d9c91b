/*
 * Family information reply carrying a single content string that starts empty.
 */
package com.ls.smart.entity;

import java.io.Serializable;

public class FamilyInfoAllResp implements Serializable {

    public String content="";

    @Override
    public String toString() {
        return "FamilyInfoAllResp{" + "content='" + content + '\'' + '}';
    }
}
