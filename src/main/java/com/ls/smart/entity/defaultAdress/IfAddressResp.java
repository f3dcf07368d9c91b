/*
 * Reply of IfAddressReq: a defaultAdress.AddressModel plus status as a string, whereas
 * AddressMainResp keeps status as an int.
 */
package com.ls.smart.entity.defaultAdress;

import java.io.Serializable;

public class IfAddressResp implements Serializable {
    /**
     * Built up front, so a fresh instance never has a null address.
     */
    public AddressModel address=new AddressModel();
    public String  status = "";

    @Override
    public String toString() {
        return "IfAddressResp{" +
                "address='" + address + '\'' +
                "status='" + status + '\'' +
                '}';
    }
}
