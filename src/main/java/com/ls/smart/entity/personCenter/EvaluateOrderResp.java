/*
 * Empty reply shared by order evaluation and order deletion; only toString is defined.
 */
package com.ls.smart.entity.personCenter;

import java.io.Serializable;

public class EvaluateOrderResp implements Serializable {
    @Override
    public String toString() {
        return "EvaluateAllResp{" +
                '}';
    }
}
