// Stand-in for Google Tag Manager's container holder (com.google.android.gms:play-services-tagmanager,
// not served here). Only the type is used: nothing in the app creates one.
package com.google.android.gms.tagmanager;

/**
 * Declares none of the real interface's methods, such as getContainer.
 */
public interface ContainerHolder {
}
