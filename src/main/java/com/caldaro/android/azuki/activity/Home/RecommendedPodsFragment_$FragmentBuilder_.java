/*
 * Builder whose a() creates a RecommendedPodsFragment_ and hands it the inherited argument bundle;
 * it adds no arguments of its own.
 */
package com.caldaro.android.Azuki.Activity.Home;

import d.a.a.a.c_2;

public class RecommendedPodsFragment_$FragmentBuilder_ extends c_2<RecommendedPodsFragment_$FragmentBuilder_, RecommendedPodsFragment> {

    @Override
    public RecommendedPodsFragment a() {
        RecommendedPodsFragment_ _fragment_ = new RecommendedPodsFragment_();
        _fragment_.setArguments(a);
        return _fragment_;
    }
}
