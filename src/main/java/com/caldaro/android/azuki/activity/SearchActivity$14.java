/*
 * Background task started from onCameraChange. It runs the blocking geocodeLocation off the UI
 * thread, stores the result as currentCenter, then posts the label update back to the UI thread.
 */
package com.caldaro.android.Azuki.Activity;

import com.google.android.gms.maps.model.LatLng;

class SearchActivity$14
implements Runnable {
    final LatLng loc;
    final SearchActivity activity;

    SearchActivity$14(SearchActivity searchActivity, LatLng latLng) {
        this.activity = searchActivity;
        this.loc = latLng;
    }

    @Override
    public void run() {
        this.activity.currentCenter = this.activity.geocodeLocation(this.loc);
        this.activity.runOnUiThread(new SearchActivity$14$1(this));
    }
}
