/*
 * Empty serializable result; toString yields only the class name and braces.
 */
package com.ls.smart.entity.personCenter.updateUserInfo;

import java.io.Serializable;

public class SaveNicknameResp implements Serializable{
    @Override
    public String toString() {
        return "SaveNicknameResp{" +
                '}';
    }
}
