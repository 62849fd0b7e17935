/*
 * Declares the single callback through which the component injects a MainActivity.
 */
package com.caldaro.android.azuki.main.view;

public interface MainActivity_GeneratedInjector {
	void injectMainActivity(MainActivity mainActivity);
}
