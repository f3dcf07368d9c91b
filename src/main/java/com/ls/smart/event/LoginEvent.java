/*
 * Empty marker classes used as event types; MainActivity subscribes to LoginSuccess.
 */
package com.ls.smart.event;

public class LoginEvent {

    public static class LoginSuccess{}

    public static class Logoff {
    }
}
