package com.caldaro.android.Azuki.Controller;

import com.caldaro.android.Azuki.Model.Model;

/**
 * Basic Model listener
 *
 */
public interface OnGotModelsListener<T extends Model> {

}
