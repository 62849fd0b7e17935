/*
 * Main-thread step after reverse geocoding. It writes the new currentCenter's text into the
 * location view, and skips this when that view was never bound.
 */
package com.caldaro.android.Azuki.Activity;

class SearchActivity$14$1
implements Runnable {
    final SearchActivity$14 geocodeRunnable;

    SearchActivity$14$1(SearchActivity$14 searchActivity$14) {
        this.geocodeRunnable = searchActivity$14;
    }

    @Override
    public void run() {
        if (this.geocodeRunnable.activity.locationTextView != null) {
            this.geocodeRunnable.activity.locationTextView.setText(this.geocodeRunnable.activity.currentCenter.toString());
        }
    }
}
