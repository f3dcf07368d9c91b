/*
 * Detail of one information article from the detail request; it holds the list entry's fields
 * except cat_id and is_look, all Strings that start empty.
 */
package com.ls.smart.entity.infoCenter;

import java.io.Serializable;

public class PersonInfoDetailsResp implements Serializable {

    public String title = ""; //	 文章标题,

    public String add_time = ""; //	 文章发布时间,

    public String dates = ""; //	 日期,

    public String file_url = ""; //	 地址,

    public String descriptions = ""; //	 多种链接地址/String数组,

    public String article_id = ""; //	 文章ID,


    @Override
    public String toString() {
        // Pieces are joined without separators, and descriptions is printed under the label
        // description.
        return "PersonInfoDetailsResp{" +
                "title='" + title + '\'' +
                "add_time='" + add_time + '\'' +
                "dates='" + dates + '\'' +
                "file_url='" + file_url + '\'' +
                "description='" + descriptions + '\'' +
                "article_id='" + article_id + '\'' +
                "}";
    }
}
