// Stand-in for the Ezviz open SDK's access-token bean (com.videogo.openapi.bean.EZAccessToken).
package com.videogo.openapi.bean;

public class EZAccessToken {
    private String accessToken;

    public EZAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
