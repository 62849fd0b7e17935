package com.caldaro.android.Azuki.Activity.Home;

import com.caldaro.android.Azuki.Model.Event;

import org.androidannotations.api.builder.FragmentBuilder;

public class UnlockableContentsFragment_$FragmentBuilder_
    extends FragmentBuilder<UnlockableContentsFragment_$FragmentBuilder_, UnlockableContentsFragment>
{


    /**
     * Stores the event under the key that loadEventArgument reads back.
     */
    public UnlockableContentsFragment_$FragmentBuilder_ event(Event event) {
        args.putParcelable("event", event);
        return this;
    }

    /**
     * Always builds the subclass that binds views, returned as the base type.
     */
    public UnlockableContentsFragment build() {
        UnlockableContentsFragment_ fragment_ = new UnlockableContentsFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

}
