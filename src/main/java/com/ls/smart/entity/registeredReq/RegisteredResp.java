/*
 * Serializable registration result with a status string and the user id, both shown quoted in
 * toString.
 */
package com.ls.smart.entity.registeredReq;

import java.io.Serializable;

public class RegisteredResp implements Serializable{

    public String status;
    public String user_id;

    @Override
    public String toString() {
        return "RegisteredResp{" +
                "status='" + status + '\'' +
                "user_id='" + user_id + '\'' +
                '}';
    }
}
