/*
 * Holds userName and jifen as static strings readable from anywhere in the app, both starting
 * empty.
 */
package com.ls.smart.entity;

public class UserInfo {

    public static String userName="";
    public static String jifen="";

}
