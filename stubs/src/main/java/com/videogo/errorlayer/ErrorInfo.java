// Stand-in for the Ezviz open SDK's error record (com.videogo.errorlayer.ErrorInfo): the code and
// text of a failed cloud or device call, carried by BaseException and by player messages.
package com.videogo.errorlayer;

public class ErrorInfo {
    public int errorCode;
    public String description;

    public ErrorInfo(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    @Override
    public String toString() {
        return "ErrorInfo{errorCode=" + errorCode + ", description=" + description + "}";
    }
}
