/*
 * Builds an UnlockableContentsFragment_ whose arguments may hold an Event under "event", which the
 * fragment reads back in onCreate.
 */
package com.caldaro.android.Azuki.Activity.Home;

import com.caldaro.android.Azuki.Model.Event;

import d.a.a.a.c_2;

public class UnlockableContentsFragment_$FragmentBuilder_
    extends c_2<UnlockableContentsFragment_$FragmentBuilder_, UnlockableContentsFragment>
{


    /**
     * Returns the same builder so calls can be chained.
     */
    public UnlockableContentsFragment_$FragmentBuilder_ event(Event event) {
        a.putParcelable("event", event);
        return this;
    }

    public UnlockableContentsFragment a() {
        UnlockableContentsFragment_ fragment_ = new UnlockableContentsFragment_();
        fragment_.setArguments(a);
        return fragment_;
    }

}
