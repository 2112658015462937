// Stand-in for the Ezviz open SDK's exception for local failures (com.videogo.exception.InnerException),
// e.g. saving a captured picture.
package com.videogo.exception;

public class InnerException extends BaseException {
    public InnerException(int errorCode, String description) {
        super(errorCode, description);
    }
}
