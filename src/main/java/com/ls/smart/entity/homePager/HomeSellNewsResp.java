/*
 * One entry of the HomeSellNewsReq result: five string fields with empty-string defaults, time
 * included as text. toString labels the descriptions field as description.
 */
package com.ls.smart.entity.homePager;

import java.io.Serializable;

public class HomeSellNewsResp implements Serializable {

    public String article_id = "";
    public String title = "";
    public String keywords = "";
    public String descriptions = "";
    public String time = "";

    @Override
    public String toString() {
        return "HomeSellNewsSheQuResp{" +
                "article_id='" + article_id + '\'' +
                "title='" + title + '\'' +
                "keywords='" + keywords + '\'' +
                "description='" + descriptions + '\'' +
                "time=" + time +
                '}';
    }
}
