/*
 * Stand-in for Broadcom's Cooee library (com.broadcom.cooee.Cooee, native code that sends Wi-Fi
 * credentials to a device as coded packets). A plain device-side stand-in: send sends nothing, but
 * like the real one it takes the packet interval's time, so a loop around it does not spin.
 */
package com.broadcom.cooee;

public class Cooee {
    private static int packetInterval;

    public static void SetPacketInterval(int ms) {
        packetInterval = ms;
    }

    public static int send(String ssid, String password, int ip) {
        try {
            Thread.sleep(packetInterval);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
        return 0;
    }
}
