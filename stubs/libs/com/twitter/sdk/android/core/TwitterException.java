// Stand-in for Twitter Kit's error (see identity/TwitterAuthClient.java).
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
