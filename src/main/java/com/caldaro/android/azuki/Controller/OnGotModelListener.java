package com.caldaro.android.Azuki.Controller;

import com.caldaro.android.Azuki.Model.Model;

/**
 * Basic Model listener
 *
 */
public interface OnGotModelListener<T extends Model> {

    /**
     * Receives the parsed model on success; onError is used for every failure.
     */
    public void onGotModel(T model);

    public void onError();

}
