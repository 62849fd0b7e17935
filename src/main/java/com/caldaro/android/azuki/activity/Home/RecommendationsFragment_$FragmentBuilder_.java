package com.caldaro.android.Azuki.Activity.Home;

import org.androidannotations.api.builder.FragmentBuilder;

public class RecommendationsFragment_$FragmentBuilder_
    extends FragmentBuilder<RecommendationsFragment_$FragmentBuilder_, RecommendationsFragment>
{


    /**
     * Builds the generated subclass, not RecommendationsFragment itself, and gives it this
     * builder's arguments.
     */
    public RecommendationsFragment build() {
        RecommendationsFragment_ fragment_ = new RecommendationsFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}
