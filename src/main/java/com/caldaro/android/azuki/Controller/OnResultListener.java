/*
 * Callbacks for a plain result; MessageController invokes only onSuccess and onError.
 */
package com.caldaro.android.Azuki.Controller;

public interface OnResultListener {

    public void onSuccess();

    public void onStart();

    public void onError();

    public void onErrorMessage(String errorMessage);

}
