/*
 * JSON push payload shape; content defaults to an empty string when absent.
 */
package com.landenex.mode;

public class GeTuiData {
    public int type;
    public String title;
    public String content = "";
}
