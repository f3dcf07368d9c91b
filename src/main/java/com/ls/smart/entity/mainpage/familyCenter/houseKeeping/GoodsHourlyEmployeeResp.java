/*
 * Holds the hourly worker reply: content text, mobile and a list of HourMode options that starts
 * empty, not null.
 */
package com.ls.smart.entity.mainpage.familyCenter.houseKeeping;

import com.ls.smart.ui.mainpage.FamilyCenter.Housekeeping.HourMode;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 小时工
 */

public class GoodsHourlyEmployeeResp implements Serializable {

    public String content = "";
    public String mobile = "";
    public ArrayList<HourMode> info = new ArrayList<HourMode>();


    @Override
    public String toString() {
        // Prints the list under the label modes and leaves mobile out.
        return "GoodsHourlyEmployeeResp{" +
                "content='" + content + '\'' +
                ", modes=" + info +
                '}';
    }
}
