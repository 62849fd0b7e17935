/*
 * Creates a CreateEventDescriptionFragment_ and lets callers store an initial description in its
 * argument Bundle before building.
 */
package com.caldaro.android.Azuki.Activity.CreateEvent;

import org.androidannotations.api.builder.FragmentBuilder;

public class CreateEventDescriptionFragment_$FragmentBuilder_
    extends FragmentBuilder<CreateEventDescriptionFragment_$FragmentBuilder_, CreateEventDescriptionFragment>
{


    public CreateEventDescriptionFragment build() {
        CreateEventDescriptionFragment_ fragment_ = new CreateEventDescriptionFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

    /**
     * Returns this builder for chaining; the key must match the one readArguments looks up in
     * CreateEventDescriptionFragment_.
     */
    public CreateEventDescriptionFragment_$FragmentBuilder_ description(String description) {
        args.putString("description", description);
        return this;
    }

}
