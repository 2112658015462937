/*
 * Stand-in for Getui's com.igexin.sdk.message.GTCmdMessage: the result of a command sent to the push server,
 * for the app's package. The stand-in server takes no commands, so none is sent.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
    private final String pkgName;

    public GTCmdMessage(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getPkgName() {
        return pkgName;
    }
}
