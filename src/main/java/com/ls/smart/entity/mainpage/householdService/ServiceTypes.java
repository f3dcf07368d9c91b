/*
 * Pairs a count string with one ServiceTypesResp.Type entry.
 */
package com.ls.smart.entity.mainpage.householdService;

import java.io.Serializable;

public class ServiceTypes implements Serializable {

    public String count;
    public ServiceTypesResp.Type type;

}
