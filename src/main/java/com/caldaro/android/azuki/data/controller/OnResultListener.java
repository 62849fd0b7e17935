package com.caldaro.android.azuki.data.controller;

/**
 * Told when a step's work is done (the legacy checkout's steps call onSuccess).
 */
public interface OnResultListener {
    void onSuccess();
}
