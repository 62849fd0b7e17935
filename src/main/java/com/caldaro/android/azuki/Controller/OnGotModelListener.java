/*
 * A callback pair for one Parcelable model; postEventMessage delivers its MessageThread here.
 */
package com.caldaro.android.Azuki.Controller;

import android.os.Parcelable;

/**
 * Basic Model listener
 *
 */
public interface OnGotModelListener<T extends Parcelable> {

    public void onGotModel(T model);

    public void onError();

}
