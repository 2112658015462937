/*
 * Stand-in for MXCHIP FogCloud's io.fogcloud.sdk.easylink.helper.EasyLinkParams: what EasyLink
 * sends (network name and password) and for how long.
 */
package io.fogcloud.sdk.easylink.helper;

public class EasyLinkParams {
    public String ssid;
    public String password;
    public int runSecond;
    public int sleeptime;
}
