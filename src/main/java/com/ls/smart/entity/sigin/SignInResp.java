/*
 * Sign-in reply holding the points value as text, empty until filled.
 */
package com.ls.smart.entity.sigin;

import java.io.Serializable;

public class SignInResp implements Serializable {
    public String points = "";

    @Override
    public String toString() {
        return "SignInResp{" +
                "points='" + points + "'" +
                "}";
    }
}
