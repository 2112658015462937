/*
 * Stand-in for the Kookong IR-remote SDK's com.hzy.tvmao.interf.IRequestResult: the answer of one
 * request to the Kookong database (see KookongSDK).
 */
package com.hzy.tvmao.interf;

public interface IRequestResult<T> {
    void onSuccess(String tag, T data);

    void onFail(Integer code, String msg);
}
