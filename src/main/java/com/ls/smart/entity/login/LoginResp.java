/*
 * Login reply holding only the user's id as a String; it has no initializer, so it stays null
 * until set.
 */
package com.ls.smart.entity.login;

import java.io.Serializable;

public class LoginResp implements Serializable {

    public String user_id;

    @Override
    public String toString() {
        return "LoginResp{" +
                "user_id='" + user_id + '\'' +
                '}';
    }
}
