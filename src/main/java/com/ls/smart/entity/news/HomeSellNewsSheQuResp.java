/*
 * One community activity item whose fields all default to empty strings. toString labels
 * descriptions as description and leaves out time.
 */
package com.ls.smart.entity.news;

import java.io.Serializable;

/*社区活动*/
public class HomeSellNewsSheQuResp implements Serializable {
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
                '}';
    }
}
