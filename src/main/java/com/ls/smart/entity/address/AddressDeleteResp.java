/*
 * Empty reply type for the delete call, with no fields to read.
 */
package com.ls.smart.entity.address;

public class AddressDeleteResp {
}
