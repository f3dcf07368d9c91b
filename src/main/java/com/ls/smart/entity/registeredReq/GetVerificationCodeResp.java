/*
 * Serializable result holding one status string, which toString prints quoted inside the class
 * name braces.
 */
package com.ls.smart.entity.registeredReq;

import java.io.Serializable;

public class GetVerificationCodeResp implements Serializable{

    public String status;

    @Override
    public String toString() {
        return "GetVerificationCodeResp{" +
                "status='" + status + '\'' +
                '}';
    }
}
