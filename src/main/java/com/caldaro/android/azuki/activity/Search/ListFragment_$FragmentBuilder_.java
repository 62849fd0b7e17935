/*
 * Creates a ListFragment_ carrying the builder's collected arguments and returns it as a
 * ListFragment.
 */
package com.caldaro.android.Azuki.Activity.Search;

import d.a.a.a.c_2;

public class ListFragment_$FragmentBuilder_
    extends c_2<ListFragment_$FragmentBuilder_, ListFragment>
{



    public ListFragment a() {
        ListFragment_ fragment_ = new ListFragment_();
        fragment_.setArguments(a);
        return fragment_;
    }

}
