// Stand-in for the retired Google+ profile (see ../../Plus.java): never returned, as no profile is
// known without the service.
package com.google.android.gms.plus.model.people;

public interface Person {
    String getDisplayName();

    Image getImage();

    interface Image {
        String getUrl();
    }
}
