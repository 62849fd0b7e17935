package com.caldaro.android.azuki.data.controller;

/**
 * Declares no methods, so it serves only as a marker type.
 */
public interface OnResultListener {
}
