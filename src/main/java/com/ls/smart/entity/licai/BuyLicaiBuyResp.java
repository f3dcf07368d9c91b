/*
 * One entry of the list returned by BuyLicaiBuyReq: article id, publish time, title and
 * description, each a String that starts empty.
 */
package com.ls.smart.entity.licai;

import java.io.Serializable;

public class BuyLicaiBuyResp implements Serializable {

    public String article_id = ""; //	 文章ID,

    public String add_time = ""; //	 文章发布时间,

    public String title = ""; //	 文章标题,

    public String descriptions = ""; //	 文章描述,


    @Override
    public String toString() {
        // Fields are joined without separators, and descriptions appears under the label
        // description.
        return "BuyLicaiBuyResp{" +
                "article_id='" + article_id + '\'' +
                "add_time='" + add_time + '\'' +
                "title='" + title + '\'' +
                "description='" + descriptions + '\'' +
                '}';
    }
}
