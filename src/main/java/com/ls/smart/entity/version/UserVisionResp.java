/*
 * Update-check reply: the vision string and a url, both empty by default.
 */
package com.ls.smart.entity.version;

import java.io.Serializable;

public class UserVisionResp implements Serializable {
    public String vision = "";
    public String url = "";

    @Override
    public String toString() {
        return "UserVisionResp{" +
                "vision='" + vision + "'" +
                "url='" + url + "'" +
                "}";
    }
}
