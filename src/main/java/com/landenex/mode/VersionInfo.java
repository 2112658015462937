/*
 * Latest-version details: version string, download link, content text and an enforce flag.
 */
package com.landenex.mode;

public class VersionInfo{
    public String versionLast;
    public String downloadURL;
    public String content;
    public int isEnforce;
}
