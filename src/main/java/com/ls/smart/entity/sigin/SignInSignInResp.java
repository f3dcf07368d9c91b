/*
 * Reply to the sign-in check, with the sign-in state and points both kept as strings that start
 * empty rather than null.
 */
package com.ls.smart.entity.sigin;

import java.io.Serializable;

public class SignInSignInResp implements Serializable {
    public String is_sign_in = "";
    public String points = "";

    @Override
    public String toString() {
        return "SignInSignInResp{" +
                "is_sign_in='" + is_sign_in + "'" +
                "points='" + points + "'" +
                "}";
    }
}
