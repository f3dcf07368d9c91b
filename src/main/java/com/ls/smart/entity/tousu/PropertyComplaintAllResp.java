/*
 * Complaint-submit reply with no fields; toString prints only the class name and braces.
 */
package com.ls.smart.entity.tousu;

import java.io.Serializable;

public class PropertyComplaintAllResp implements Serializable{

    @Override
    public String toString() {
        return "PropertyComplaintAllResp{" +
                "}";
    }
}
