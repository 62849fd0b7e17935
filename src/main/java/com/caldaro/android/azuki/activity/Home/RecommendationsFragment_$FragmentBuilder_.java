/*
 * Builder whose a() returns a new RecommendationsFragment_ carrying the inherited field a as its
 * arguments.
 */
package com.caldaro.android.Azuki.Activity.Home;

import d.a.a.a.c_2;

public class RecommendationsFragment_$FragmentBuilder_
    extends c_2<RecommendationsFragment_$FragmentBuilder_, RecommendationsFragment>
{


    public RecommendationsFragment a() {
        RecommendationsFragment_ fragment_ = new RecommendationsFragment_();
        fragment_.setArguments(a);
        return fragment_;
    }
}
