/*
 * Holds the profile summary returned for PersonInfoMainReq: nickname, rank points and picture.
 * Each field starts as an empty string, so one never assigned reads as empty, not null.
 */
package com.ls.smart.entity.personCenter;

import java.io.Serializable;

/**
 * 我的个人信息
 */
public class PersonInfoMainResp implements Serializable {
    public String nickname="";
    public String rank_points="";
    public String user_picture="";

    @Override
    public String toString() {
        return "PersonInfoMainResp{" +
                "nickname='" + nickname + '\'' +
                "rank_points='" + rank_points + '\'' +
                "user_picture='" + user_picture + '\'' +
                '}';
    }
}
