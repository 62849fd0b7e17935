/*
 * Callback that a pods fetch calls when it has finished.
 */
package com.caldaro.android.Azuki.Activity;

public interface PodsActivity$OnGetPodsCompletedListener
{

    public abstract void onCompleted();
}
