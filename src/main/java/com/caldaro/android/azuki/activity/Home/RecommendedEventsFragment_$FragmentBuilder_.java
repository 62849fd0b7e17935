package com.caldaro.android.Azuki.Activity.Home;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Builds a RecommendedEventsFragment_ with the collected bundle set as its arguments.
 */
public class RecommendedEventsFragment_$FragmentBuilder_ extends FragmentBuilder<RecommendedEventsFragment_$FragmentBuilder_, RecommendedEventsFragment> {
    
    @Override
    public RecommendedEventsFragment build() {
        RecommendedEventsFragment_ _fragment_ = new RecommendedEventsFragment_();
        _fragment_.setArguments(args);
        return _fragment_;
    }

    /**
     * The key must match what loadArguments reads. Calling this again overwrites the earlier
     * value.
     */
    public RecommendedEventsFragment_$FragmentBuilder_ withPfType(String pfType) {
        args.putString("pfType", pfType);
        return this;
    }

    public RecommendedEventsFragment_$FragmentBuilder_ withTitle(String title) {
        args.putString("title", title);
        return this;
    }
}
