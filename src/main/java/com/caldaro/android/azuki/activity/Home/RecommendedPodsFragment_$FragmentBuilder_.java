package com.caldaro.android.Azuki.Activity.Home;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Has no setters, since the fragment reads no arguments.
 */
public class RecommendedPodsFragment_$FragmentBuilder_ extends FragmentBuilder<RecommendedPodsFragment_$FragmentBuilder_, RecommendedPodsFragment> {

    @Override
    public RecommendedPodsFragment build() {
        RecommendedPodsFragment_ _fragment_ = new RecommendedPodsFragment_();
        _fragment_.setArguments(args);
        return _fragment_;
    }
}
