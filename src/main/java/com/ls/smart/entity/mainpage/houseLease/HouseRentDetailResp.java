/*
 * Models the rental detail reply as one InfoEntity holding the listing's text fields, plus a list
 * of PicEntity entries that each hold one image value. All data sits in private fields reached
 * through plain getters and setters that do no checks or copying. Every field is a String,
 * including prices, square and floor, so any arithmetic or comparison on them needs parsing first.
 */
package com.ls.smart.entity.mainpage.houseLease;

import java.io.Serializable;
import java.util.List;

public class HouseRentDetailResp implements Serializable{

    /**
     * Stays null until setInfo is called, and getInfo returns it as is.
     */
    private InfoEntity info;
    /**
     * Held by reference: setPic stores the given list and getPic returns that same list, so a
     * change made through either side shows up in both.
     */
    private List<PicEntity> pic;

    public void setPic(List<PicEntity> pic) {
        this.pic = pic;
    }

    public void setInfo(InfoEntity info) {
        this.info = info;
    }

    public List<PicEntity> getPic() {
        return pic;
    }

    public InfoEntity getInfo() {
        return info;
    }

    /**
     * A non-static inner class, so creating one directly needs an enclosing instance, as in
     * resp.new PicEntity().
     */
    public class PicEntity {
        private String goods_img;

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getGoods_img() {
            return goods_img;
        }
    }

    /**
     * Also a non-static inner class. Its eighteen String fields have no defaults, so each getter
     * returns null until its setter has run.
     */
    public class InfoEntity {
        private String goods_id;
        private String goods_name;
        private String unit_price;
        private String shop_price;
        private String air;
        private String square;
        private String room;
        private String mobile;
        private String user_number;
        private String fishing;
        private String goods_desc;
        private String address;
        private String address_detail;
        private String goods_thumb;
        private String lift;
        private String time;
        /**
         * floor, time and square are plain text as well; a value such as "12" must be parsed, for
         * example with Integer.parseInt, before numeric use.
         */
        private String floor;
        private String orientation;

        /**
         * The setters and getters below map one to one onto the fields, with no validation,
         * trimming or null handling.
         */
        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setFishing(String fishing) {
            this.fishing = fishing;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setAir(String air) {
            this.air = air;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public void setUser_number(String user_number) {
            this.user_number = user_number;
        }

        public void setAddress_detail(String address_detail) {
            this.address_detail = address_detail;
        }

        public void setSquare(String square) {
            this.square = square;
        }

        public void setGoods_thumb(String goods_thumb) {
            this.goods_thumb = goods_thumb;
        }

        public void setLift(String lift) {
            this.lift = lift;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getOrientation() {
            return orientation;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getAddress() {
            return address;
        }

        public String getFishing() {
            return fishing;
        }

        public String getMobile() {
            return mobile;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getAir() {
            return air;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public String getRoom() {
            return room;
        }

        public String getUser_number() {
            return user_number;
        }

        public String getAddress_detail() {
            return address_detail;
        }

        public String getSquare() {
            return square;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getLift() {
            return lift;
        }

        public String getTime() {
            return time;
        }

        public String getFloor() {
            return floor;
        }
    }
}
