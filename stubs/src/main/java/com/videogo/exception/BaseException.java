// Stand-in for the Ezviz open SDK's checked exception (com.videogo.exception.BaseException): every
// failed SDK call throws it with an ErrorInfo (getObject) holding the error code.
package com.videogo.exception;

import com.videogo.errorlayer.ErrorInfo;

public class BaseException extends Exception {
    private final ErrorInfo errorInfo;

    public BaseException(int errorCode, String description) {
        super(description);
        this.errorInfo = new ErrorInfo(errorCode, description);
    }

    public Object getObject() {
        return errorInfo;
    }
}
