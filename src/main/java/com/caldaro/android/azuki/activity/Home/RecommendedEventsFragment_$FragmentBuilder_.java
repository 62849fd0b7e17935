/*
 * Fluent builder for RecommendedEventsFragment_. withPfType and withTitle store strings under the
 * "pfType" and "title" keys, and a() creates the fragment with that bundle as its arguments, where
 * loadArguments reads them back.
 */
package com.caldaro.android.Azuki.Activity.Home;

import d.a.a.a.c_2;

public class RecommendedEventsFragment_$FragmentBuilder_ extends c_2<RecommendedEventsFragment_$FragmentBuilder_, RecommendedEventsFragment> {
    
    @Override
    public RecommendedEventsFragment a() {
        RecommendedEventsFragment_ _fragment_ = new RecommendedEventsFragment_();
        _fragment_.setArguments(a);
        return _fragment_;
    }

    public RecommendedEventsFragment_$FragmentBuilder_ withPfType(String pfType) {
        a.putString("pfType", pfType);
        return this;
    }

    public RecommendedEventsFragment_$FragmentBuilder_ withTitle(String title) {
        a.putString("title", title);
        return this;
    }
}
