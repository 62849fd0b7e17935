/*
 * An unchecked exception that keeps an integer error code beside its message, which getErrorCode
 * reads back.
 */
package com.caldaro.android.Azuki.Controller;

/**
 * Exception carrying an error code
 */
public class CaldaroException extends RuntimeException {
    private int errorCode;

    public CaldaroException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
