/*
 * A Runnable that makes the fragment's placeholder view visible. It reaches the fragment through
 * the load listener that created it.
 */
package com.caldaro.android.Azuki.Activity.CreateEvent;

import android.view.View;

/**
 * Posted to the UI thread after a cover load fails, it brings back the placeholder in place of the
 * cover.
 */
class ConfirmEventFragment$CoverLoadListener$ShowPlaceholder implements Runnable {
        /**
         * listener.fragment is read only when run executes, so placeholderView must still be set
         * by the time the UI thread runs this.
         */
        final ConfirmEventFragment$CoverLoadListener listener;

        ConfirmEventFragment$CoverLoadListener$ShowPlaceholder(ConfirmEventFragment$CoverLoadListener l) {
            listener = l;
        }

        @Override
        public void run() {
            // Show the placeholder instead of the cover.
            listener.fragment.placeholderView.setVisibility(View.VISIBLE);
        }
    }
