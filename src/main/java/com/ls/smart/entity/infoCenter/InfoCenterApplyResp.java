/*
 * Serializable reply for the interest request; it has no fields, so it carries no data back.
 */
package com.ls.smart.entity.infoCenter;

import java.io.Serializable;

/**
 * 投资意向 resp
 */
public class InfoCenterApplyResp implements Serializable {


    public InfoCenterApplyResp() {

    }

    @Override
    public String toString() {
        return "InfoCenterApplyResp{}";
    }
}
