/*
 * Builds a FeaturedEventsFragment_ carrying the collected arguments; title is stored under the key
 * that fragment reads back into its title field.
 */
package com.caldaro.android.Azuki.Activity.Home;

import org.androidannotations.api.builder.FragmentBuilder;

public class FeaturedEventsFragment_$FragmentBuilder_ extends FragmentBuilder<FeaturedEventsFragment_$FragmentBuilder_, FeaturedEventsFragment> {

    public FeaturedEventsFragment build() {
        FeaturedEventsFragment_ fragment_ = new FeaturedEventsFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

    public FeaturedEventsFragment_$FragmentBuilder_ title(String title) {
        args.putString("title", title);
        return this;
    }
}
