/*
 * An empty serializable reply type for evaluation submissions; toString prints only
 * EvaluateAllResp{}.
 */
package com.ls.smart.entity.myTenement.evaluate;

import java.io.Serializable;

public class EvaluateAllResp implements Serializable {

    public EvaluateAllResp() {
    }

    @Override
    public String toString() {
        return "EvaluateAllResp{" +
                '}';
    }
}
