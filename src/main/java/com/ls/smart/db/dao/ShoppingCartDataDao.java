/*
 * Stores shopping-cart items as rows of the cart table in a per-user SQLite database opened
 * through MyOpenHelper. The constructor opens one writable database, and every later method reuses
 * it. Rows are looked up, updated and deleted by goods_id. insert adds a new row even when that
 * goods_id is already present, so calling find and then update keeps one row per goods_id.
 */
package com.ls.smart.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ls.smart.db.db.MyOpenHelper;
import com.ls.smart.entity.shoppingCart.FragmentShoppingCartBean;

import java.util.ArrayList;

public class ShoppingCartDataDao {

    private MyOpenHelper helper;
    private SQLiteDatabase db;


    public ShoppingCartDataDao(Context context) {
        helper = new MyOpenHelper(context);
        // getWritableDatabase runs MyOpenHelper.onCreate the first time the database is opened, so
        // the cart table exists before any query.
        db = helper.getWritableDatabase();
    }

    /**
     * 插入数据到数据库中
     *
     * @param bean
     * @return
     */
    public long insert(FragmentShoppingCartBean bean) {

        // 创建一个容器
        ContentValues value = new ContentValues();
        value.put("goods_id", bean.goods_id);
        value.put("goods_name", bean.goods_name);
        value.put("goods_num", bean.goods_num);
        value.put("goods_thumb", bean.goods_thumb);
        value.put("integral", bean.integral);
        value.put("shop_price", bean.shop_price);
        value.put("market_price", bean.market_price);
        // SQLiteDatabase.insert returns the new row's _id, or -1 if the insert fails.
        long insert = db.insert(MyOpenHelper.TABLE, null, value);
        return insert;
    }

    /**
     * 删除操作
     *
     * @param goods_id
     * @return 返回删除的数据的条数
     */
    public int delete(String goods_id) {
        // Returns the number of rows removed: 0 when no row has that goods_id, and more than 1 if
        // that goods_id was inserted several times.
        int delete = db.delete(MyOpenHelper.TABLE, "goods_id=?", new String[]{goods_id});
        return delete;
    }

    /**
     * 更新数据
     *
     * @param goods_id
     * @param goods_number
     * @return 返回更新的条目数
     */
    public int update(String goods_id, int goods_number) {
        ContentValues value = new ContentValues();
        // Only goods_num changes, and the new count replaces the stored one rather than being
        // added to it.
        value.put("goods_num", goods_number);
        // Returns the number of rows changed. A result of 0 means the goods_id is not in the cart.
        int update = db.update(MyOpenHelper.TABLE, value, "goods_id=?", new String[]{goods_id});
        return update;
    }

    /**
     * 查找一条数据
     *
     * @param goods_id
     * @return
     */
    public FragmentShoppingCartBean find(String goods_id) {
        // The table name is written literally here, while the other methods use
        // MyOpenHelper.TABLE.
        String sql = "select * from cart where goods_id=?";
        Cursor cursor = db.rawQuery(sql, new String[]{goods_id});
        FragmentShoppingCartBean bean = null;
        // When several rows share the goods_id, each pass overwrites bean, so the last row read is
        // returned. The result is null when no row matches.
        while (cursor.moveToNext()) {
            bean = new FragmentShoppingCartBean(cursor.getString(cursor.getColumnIndex("goods_id")),
                    cursor.getString(cursor.getColumnIndex("goods_name")),
                    cursor.getInt(cursor.getColumnIndex("goods_num")),
                    cursor.getString(cursor.getColumnIndex("goods_thumb")),
                    cursor.getInt(cursor.getColumnIndex("integral")),
                    cursor.getFloat(cursor.getColumnIndex("shop_price")),
                    cursor.getFloat(cursor.getColumnIndex("market_price")));
        }
        cursor.close();
        return bean;
    }

    /**
     * 获取全部数据
     *
     * @return
     */
    public ArrayList<FragmentShoppingCartBean> findAll() {

        ArrayList<FragmentShoppingCartBean> list = new ArrayList<FragmentShoppingCartBean>();
        // Sorting by _id DESC puts the most recently inserted item first.
        Cursor cursor = db.query(MyOpenHelper.TABLE, null, null, null, null, null, "_id DESC");
        while (cursor.moveToNext()) {
            FragmentShoppingCartBean bean = new FragmentShoppingCartBean(cursor.getString(cursor.getColumnIndex("goods_id")),
                    cursor.getString(cursor.getColumnIndex("goods_name")),
                    cursor.getInt(cursor.getColumnIndex("goods_num")),
                    cursor.getString(cursor.getColumnIndex("goods_thumb")),
                    cursor.getInt(cursor.getColumnIndex("integral")),
                    cursor.getFloat(cursor.getColumnIndex("shop_price")),
                    cursor.getFloat(cursor.getColumnIndex("market_price")));
            list.add(bean);
        }
        cursor.close();
        return list;
    }

    /**
     * 删除表中的全部数据
     *
     * @return 是否删除了数据
     */
    public boolean deleteAll() {
        int deleteAll = db.delete(MyOpenHelper.TABLE, null, null);
        // True only if at least one row was removed, so an already empty cart gives false.
        return deleteAll > 0;

    }
}
