package com.caldaro.android.Azuki.Activity.Search;

import org.androidannotations.api.builder.FragmentBuilder;

public class SearchCityDialogFragment_$FragmentBuilder_
    extends FragmentBuilder<SearchCityDialogFragment_$FragmentBuilder_, SearchCityDialogFragment>
{



    /**
     * Returns the subclass that binds views, with the builder's arguments set.
     */
    public SearchCityDialogFragment build() {
        SearchCityDialogFragment_ fragment_ = new SearchCityDialogFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

}
