/*
 * One property notice entry with title, time, content and picture, each starting as an empty
 * string; toString prints all four, though pic_url is declared after it.
 */
package com.ls.smart.entity.personCenter;

import java.io.Serializable;

public class TenementOrderResp implements Serializable {
    public String title= "";
    public String add_time= "";
    public String content= "";

    @Override
    public String toString() {
        return "TenementOrderResp{" +
                "title='" + title + '\'' +
                "add_time='" + add_time + '\'' +
                "content='" + content + '\'' +
                "pic_url='" + pic_url + '\'' +
                '}';
    }

    public String pic_url= "";
}
