// Stand-in for the Facebook SDK's token (see FacebookSdk.java); only a test gives one
// (LoginManager.answerForTest).
package com.facebook;

import java.util.Date;

public final class AccessToken {
    private final String token;
    private final Date expires;
    private final String userId;

    public AccessToken(String token, Date expires) {
        this(token, expires, null);
    }

    public AccessToken(String token, Date expires, String userId) {
        this.token = token;
        this.expires = expires;
        this.userId = userId;
    }

    /** The signed-in Facebook user's id. */
    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }
}
