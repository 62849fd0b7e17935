/*
 * Builds a HomeFragment_ carrying the collected arguments; reload is stored as a boolean under the
 * key HomeFragment_ reads into the reload field.
 */
package com.caldaro.android.Azuki.Activity.Home;

import org.androidannotations.api.builder.FragmentBuilder;

public class HomeFragment_$FragmentBuilder_ extends FragmentBuilder<HomeFragment_$FragmentBuilder_, HomeFragment> {

	public HomeFragment build() {
		HomeFragment_ fragment_ = new HomeFragment_();
		fragment_.setArguments(args);
		return fragment_;
	}

	public HomeFragment_$FragmentBuilder_ reload(boolean reload) {
		args.putBoolean("reload", reload);
		return this;
	}
}
