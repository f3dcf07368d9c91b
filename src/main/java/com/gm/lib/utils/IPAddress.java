/*
 * Finds the device's own IPv4 address by walking every network interface and its addresses in the
 * order the system lists them.
 */
package com.gm.lib.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class IPAddress {

    /** The device's first IPv4 address that is not a loopback one, else 127.0.0.1. */
    public static String getLocalHostIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 and loopback addresses are skipped, so the first interface with a
                    // non-loopback IPv4 address wins.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }
}
