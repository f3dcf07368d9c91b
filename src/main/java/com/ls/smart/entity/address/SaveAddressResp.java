/*
 * Empty reply type shared by the save, edit and set-default requests; it holds no data.
 */
package com.ls.smart.entity.address;

import java.io.Serializable;

public class SaveAddressResp implements Serializable {

    @Override
    public String toString() {
        return "SaveAddressResp{" +
                '}';
    }
}
