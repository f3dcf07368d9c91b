/*
 * One record of an article id and title, both starting as empty strings, with a toString that
 * prints both.
 */
package com.ls.smart.entity.homePager;

import java.io.Serializable;

public class HomeActivityResp implements Serializable {

    public String article_id = "";
    public String title = "";

    @Override
    public String toString() {
        return "HomeActivityResp{" +
                "article_id='" + article_id + '\'' +
                "title='" + title + '\'' +
                '}';
    }
}
