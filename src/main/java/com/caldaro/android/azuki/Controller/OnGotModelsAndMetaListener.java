/*
 * A generic interface with one type parameter and nothing to implement.
 */
package com.caldaro.android.Azuki.Controller;

public interface OnGotModelsAndMetaListener<T> {

}
