/*
 * Result of ChangePasswordSendCodeReq holding one status string, which starts null because it has
 * no initializer.
 */
package com.ls.smart.entity.forgetPassword;

import java.io.Serializable;

public class ChangePasswordSendCodeResp implements Serializable {

    public String status;

    @Override
    public String toString() {
        return "ChangePasswordSendCodeResp{" +
                "status='" + status + '\'' +
                '}';
    }
}
