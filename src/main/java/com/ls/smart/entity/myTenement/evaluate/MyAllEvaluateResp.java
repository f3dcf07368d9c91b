/*
 * One evaluation record from the history list, holding category name, date, rank and text as
 * strings that start empty.
 */
package com.ls.smart.entity.myTenement.evaluate;

import java.io.Serializable;

public class MyAllEvaluateResp implements Serializable {
    /*cat_name	类别名称
    add_time	添加日期
    rank	评分
    content	评价内容*/
    public String cat_name = "";
    public String add_time = "";
    public String rank = "";
    public String content = "";

    @Override
    public String toString() {
        // Fields are joined with no separator, so rank '5' and content 'ok' appear as
        // rank='5'content='ok'.
        return "MyAllEvaluateResp{" +
                "cat_name='" + cat_name + '\'' +
                "add_time='" + add_time + '\'' +
                "rank='" + rank + '\'' +
                "content='" + content + '\'' +
                '}';
    }
}
