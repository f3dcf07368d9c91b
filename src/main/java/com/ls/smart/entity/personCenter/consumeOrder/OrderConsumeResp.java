/*
 * Reply class with no fields for OrderConsumeReq; toString always returns OrderConsumeResp{}.
 */
package com.ls.smart.entity.personCenter.consumeOrder;

import java.io.Serializable;

public class OrderConsumeResp implements Serializable {
    @Override
    public String toString() {
        return "OrderConsumeResp{"
                +
                '}';
    }

}
