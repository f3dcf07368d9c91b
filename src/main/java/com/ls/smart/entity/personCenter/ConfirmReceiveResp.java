/*
 * Empty reply to a receipt confirmation; only toString is defined.
 */
package com.ls.smart.entity.personCenter;

import java.io.Serializable;

public class ConfirmReceiveResp implements Serializable {
    @Override
    public String toString() {
        return "ConfirmReceiveResp{" +
                '}';
    }
}
