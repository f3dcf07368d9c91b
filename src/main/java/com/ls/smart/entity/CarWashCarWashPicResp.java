/*
 * Parsed car-wash picture reply, whose car_pic starts as an empty string rather than null.
 */
package com.ls.smart.entity;

import java.io.Serializable;

public class CarWashCarWashPicResp implements Serializable {

    public String car_pic="";

    @Override
    public String toString() {
        return "CarWashCarWashPicResp{" + "car_pic='" + car_pic + '\'' + '}';
    }
}
