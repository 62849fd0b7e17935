// Stand-in for the Facebook SDK (see FacebookSdk.java).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
