/*
 * Opens a SQLite database file named after the current user, so each user has a separate cart. It
 * creates the cart table the first time the file is opened.
 */
package com.ls.smart.db.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ls.smart.utils.UserInfoDB;

/**
 * 创建数据库
 */
public class MyOpenHelper extends SQLiteOpenHelper {

    public static final String TABLE="cart";

    public MyOpenHelper(Context context) {
        // The file name is the user name plus .db, for example abc.db for user abc, at schema
        // version 1.
        super(context, UserInfoDB.getUname(context)+".db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建表 ==>table
        String sql = "create table "+TABLE+"(_id integer primary key autoincrement,goods_id text,goods_name text,goods_num integer,goods_thumb text,integral integer,shop_price float,market_price float)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
