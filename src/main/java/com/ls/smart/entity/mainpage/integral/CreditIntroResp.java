/*
 * Carries the introduction text in data, which is empty by default so toString prints data='' when
 * it is absent.
 */
package com.ls.smart.entity.mainpage.integral;

import java.io.Serializable;

public class CreditIntroResp implements Serializable {
    public String data = "";
    @Override
    public String toString() {

        return "CreditIntroResp{" +
                "data='" + data + '\'' +
                '}';
    }
}
