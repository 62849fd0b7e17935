package com.caldaro.android.Azuki.Activity.CreateEvent;

import android.view.View;

/**
 * Posted to the UI thread after the final cover image is set, it reveals the change-cover label.
 */
class ConfirmEventFragment$1$1 implements Runnable {
        final ConfirmEventFragment$1 listener;

        ConfirmEventFragment$1$1(ConfirmEventFragment$1 l) {
            listener = l;
        }

        @Override
        public void run() {
            // Show the change cover text
            listener.fragment.changeCoverView.setVisibility(View.VISIBLE);
        }
    }
