/*
 * Creates a SearchCityDialogFragment_ carrying the collected arguments, from which it reads a
 * "currentLocation" Location if present.
 */
package com.caldaro.android.Azuki.Activity.Search;

import d.a.a.a.c_2;

public class SearchCityDialogFragment_$FragmentBuilder_
    extends c_2<SearchCityDialogFragment_$FragmentBuilder_, SearchCityDialogFragment>
{



    public SearchCityDialogFragment a() {
        SearchCityDialogFragment_ fragment_ = new SearchCityDialogFragment_();
        fragment_.setArguments(a);
        return fragment_;
    }

}
