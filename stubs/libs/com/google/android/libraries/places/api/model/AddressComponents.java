// Part of the Google Places stand-in (see api/Places.java): the parts of a place's address.
package com.google.android.libraries.places.api.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class AddressComponents {
    private final List<AddressComponent> components;

    AddressComponents(AddressComponent... components) {
        this.components = Collections.unmodifiableList(Arrays.asList(components));
    }

    public List<AddressComponent> asList() {
        return components;
    }
}
