/*
 * One repairs list entry: address, time, content, article id, a picture field and a list of
 * evaluations.
 */
package com.ls.smart.entity.myTenement.repairs;

import java.io.Serializable;
import java.util.ArrayList;

/*维修列表*/
public class RepairesListResp implements Serializable {
    /**
     * The text fields default to empty strings, while repairs_pic and content_t stay null when
     * unset. toString prints only the four text fields.
     */
    public String address = "";
    public String add_time = "";
    public String content = "";
    public String article_id = "";
    public String repairs_pic;
    public ArrayList<EvaContentEntity> content_t;//评价内容评论列表
    @Override
    public String toString() {
        return "RepairesListResp{" +
                "address='" + address + '\'' +
                "add_time='" + add_time+ '\'' +
                "content='" + content + '\'' +
                "article_id='" + article_id + '\'' +
                '}';
    }
}
