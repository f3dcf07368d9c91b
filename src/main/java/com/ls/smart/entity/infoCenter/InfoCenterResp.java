/*
 * One article entry in the information list reply; every field is a String that starts as an empty
 * string, so a new instance has no null fields.
 */
package com.ls.smart.entity.infoCenter;

import java.io.Serializable;

public class InfoCenterResp implements Serializable {

    public String title = ""; //	 文章标题,

    /**
     * add_time and dates stay raw strings; no date parsing happens in this class.
     */
    public String add_time = ""; //	 文章发布时间,

    public String dates = ""; //	 日期,

    public String file_url = ""; //	 地址,

    public String descriptions = ""; //	 多种链接地址/String数组,

    public String article_id = ""; //	 文章ID,

    public String cat_id = ""; //	 文章分类ID,

    /**
     * is_look is the only field that toString leaves out.
     */
    public String is_look = ""; //	 是否感兴趣,


    @Override
    public String toString() {
        return "InfoCenterResp{" +
                "add_time='" + add_time + '\'' +
                ", title='" + title + '\'' +
                ", dates='" + dates + '\'' +
                ", file_url='" + file_url + '\'' +
                ", descriptions='" + descriptions + '\'' +
                ", article_id='" + article_id + '\'' +
                ", cat_id='" + cat_id + '\'' +
                '}';
    }
}
