/*
 * Reply of the user address lookup: one address model plus an int status.
 */
package com.ls.smart.entity.address;

import java.io.Serializable;

public class AddressMainResp implements Serializable {
    /**
     * Starts as an empty AddressModel, so a fresh instance never has a null address.
     */
    public AddressModel address = new AddressModel();

    public int  status;

    @Override
    public String toString() {
        return "AddressMainResp{" +
                "address='" + address + '\'' +
                "status='" + status + '\'' +
                '}';
    }
}
