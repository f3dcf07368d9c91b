/*
 * Points detail reply type with no fields, whose toString prints a fixed string.
 */
package com.ls.smart.entity;

import java.io.Serializable;

public class PointsPointDetailResp implements Serializable {

    @Override
    public String toString() {
        return "PointsPointDetailResp{}";
    }
}
