/*
 * A Runnable that makes the fragment's change-cover view visible. It reaches the fragment through
 * the load listener that created it.
 */
package com.caldaro.android.Azuki.Activity.CreateEvent;

import android.view.View;

/**
 * Posted to the UI thread after the final cover image is set, it reveals the change-cover label.
 */
class ConfirmEventFragment$CoverLoadListener$ShowChangeCover implements Runnable {
        /**
         * listener.fragment is read only when run executes, so changeCoverView must still be set
         * by the time the UI thread runs this.
         */
        final ConfirmEventFragment$CoverLoadListener listener;

        ConfirmEventFragment$CoverLoadListener$ShowChangeCover(ConfirmEventFragment$CoverLoadListener l) {
            listener = l;
        }

        @Override
        public void run() {
            // Show the change cover text
            listener.fragment.changeCoverView.setVisibility(View.VISIBLE);
        }
    }
