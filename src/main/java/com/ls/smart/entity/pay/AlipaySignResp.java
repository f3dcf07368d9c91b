/*
 * Reply from the signing call; sign stays null if the reply lacks it.
 */
package com.ls.smart.entity.pay;

import java.io.Serializable;

public class AlipaySignResp implements Serializable {
    public String sign;
}
