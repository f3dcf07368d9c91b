/*
 * An empty serializable reply type for feedback submissions; toString prints only
 * PropertyFeedbackResp{}.
 */
package com.ls.smart.entity.myTenement;

import java.io.Serializable;

public class PropertyFeedbackResp implements Serializable {

    public PropertyFeedbackResp() {
    }

    @Override
    public String toString() {
        return "PropertyFeedbackResp{" +
                '}';
    }
}
