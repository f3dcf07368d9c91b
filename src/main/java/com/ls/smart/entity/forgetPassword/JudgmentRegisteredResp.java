/*
 * Result of JudgmentRegisteredReq holding one status string, which starts null because it has no
 * initializer.
 */
package com.ls.smart.entity.forgetPassword;

import java.io.Serializable;

public class JudgmentRegisteredResp implements Serializable {

    public String status;

    @Override
    public String toString() {
        return "JudgmentRegisteredResp{" +
                "status='" + status + '\'' +
                '}';
    }
}
