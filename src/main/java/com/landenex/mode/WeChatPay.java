/*
 * Holds six string fields of a WeChat payment request, with the timestamp kept as text.
 */
package com.landenex.mode;

public class WeChatPay {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
}
