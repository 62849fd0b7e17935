package com.caldaro.android.Azuki.Activity.Search;

import org.androidannotations.api.builder.FragmentBuilder;

public class ListFragment_$FragmentBuilder_
    extends FragmentBuilder<ListFragment_$FragmentBuilder_, ListFragment>
{



    /**
     * Builds the subclass that binds views, carrying any set arguments, returned as the base type.
     */
    public ListFragment build() {
        ListFragment_ fragment_ = new ListFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

}
