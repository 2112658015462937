/*
 * Stand-in for iFlytek's com.iflytek.cloud.SpeechError: why recognition or synthesis failed.
 */
package com.iflytek.cloud;

public class SpeechError {
    private final String description;

    public SpeechError(String description) {
        this.description = description;
    }

    public String getErrorDescription() {
        return description;
    }
}
