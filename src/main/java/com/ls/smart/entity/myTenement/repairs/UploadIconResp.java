/*
 * Reply to an image upload. url defaults to an empty string when the reply lacks it.
 */
package com.ls.smart.entity.myTenement.repairs;

import java.io.Serializable;

public class UploadIconResp implements Serializable {
    public String url = "";//返回图片地址
    @Override
    public String toString() {
        return "UploadIconResp{" +
                "url='" + url + '\'' +
                '}';
    }
}
