/*
 * Result type for ChangePasswordReq; it declares no fields.
 */
package com.ls.smart.entity.forgetPassword;

import java.io.Serializable;

public class ChangePasswordResp implements Serializable {

    @Override
    public String toString() {
        return "ChangePasswordResp{" +
                '}';
    }
}
