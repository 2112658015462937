/*
 * Makes a blocking HTTP GET and returns the body decoded as UTF-8. It returns null on any status
 * other than 200, on any exception and on timeout. It uses the network, so it cannot run on
 * Android's main thread.
 */
package com.landenex.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    public static final String TAG = "HttpUtils";

    /**
     * GET 请求，返回响应内容；失败时返回 null
     */
    public static String submitGetData(String strUrl) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(strUrl).openConnection();
            // Allows 5 s to connect and 5 s between reads; running out throws, and the method then
            // returns null.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("GET");
            // Only 200 counts; any other code, including other 2xx codes, gives null.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.i(TAG, "submitGetData " + strUrl + " responseCode:" + conn.getResponseCode());
                return null;
            }
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Copies the body in 1 KB chunks until read returns -1 at the end of the stream.
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            is.close();
            // Decodes as UTF-8 whatever charset the server declares.
            return new String(bos.toByteArray(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                // The connection is released on every path, including the early null return.
                conn.disconnect();
            }
        }
        return null;
    }
}
