/*
 * Reply to an evaluation post with no fields; only a fixed toString label is defined.
 */
package com.ls.smart.entity.myTenement.repairs;

import java.io.Serializable;

/*评价工单处理*/
public class EvaluateResp implements Serializable {
    @Override
    public String toString() {
        return "EvaluateOrderResp{" +
                '}';
    }
}
