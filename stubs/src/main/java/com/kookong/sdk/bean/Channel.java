/*
 * Stand-in for the Kookong SDK's com.kookong.sdk.bean.Channel: one channel of an operator's lineup.
 */
package com.kookong.sdk.bean;

public class Channel {
    public int channelId;
    public int num;
    public String name;
}
