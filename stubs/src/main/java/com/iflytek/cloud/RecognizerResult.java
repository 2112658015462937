/*
 * Stand-in for iFlytek's com.iflytek.cloud.RecognizerResult: one part of a dictation result, as JSON.
 */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String json;

    public RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }
}
