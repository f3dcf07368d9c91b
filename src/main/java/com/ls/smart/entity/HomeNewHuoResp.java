/*
 * One activity list entry. Its id, title, keywords and descriptions strings start empty, while
 * time starts null and is left out of toString.
 */
package com.ls.smart.entity;

import java.io.Serializable;

public class HomeNewHuoResp implements Serializable {

    public String article_id="";
    public String title="";
    public String keywords="";
    public String descriptions="";
    public String time;

    @Override
    public String toString() {
        return "HomeNewHuoResp{" + "article_id='" + article_id + "'"+"title='" + title + "'"+"keywords='" + keywords + '\''+"description='" +descriptions+'\''+'}';
    }
}
