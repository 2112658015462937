/*
 * Stand-in for iFlytek's com.iflytek.cloud.InitListener: told the result of creating a recognizer or
 * synthesizer (0 = ready).
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
