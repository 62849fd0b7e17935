// Stand-in for the Facebook SDK's login result (see ../FacebookSdk.java): a test's answer
// (LoginManager.answerForTest).
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
