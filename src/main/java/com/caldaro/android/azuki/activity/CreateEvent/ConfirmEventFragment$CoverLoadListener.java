/*
 * Image-load callback for the event cover. A final image posts a task that reveals the
 * change-cover view, a failure posts one that reveals the placeholder, and intermediate images are
 * ignored. The untyped base callbacks cast imageInfo to ImageInfo and forward to the typed
 * methods.
 */
package com.caldaro.android.Azuki.Activity.CreateEvent;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Cover load listener. Fresco may call back off the UI thread, so visibility changes are posted
 * through runOnUiThread on the fragment's activity.
 */
class ConfirmEventFragment$CoverLoadListener extends BaseControllerListener {
        final ConfirmEventFragment fragment;

        ConfirmEventFragment$CoverLoadListener(ConfirmEventFragment f) {
            fragment = f;
        }

        @Override
        public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
            // The cast expects the pipeline to deliver an ImageInfo. Any other type throws
            // ClassCastException here.
            onImageLoaded(id, (ImageInfo) imageInfo, animatable);
        }

        @Override
        public void onIntermediateImageSet(String id, Object imageInfo) {
            onIntermediateImage(id, (ImageInfo) imageInfo);
        }

        public void onImageLoaded (String id, ImageInfo imageInfo, Animatable animatable) {
            // getActivity() is read when the callback fires, so the fragment must still be
            // attached to an activity at that point.
            fragment.getActivity().runOnUiThread(new ConfirmEventFragment$CoverLoadListener$ShowChangeCover(this));
        }

        /**
         * Intermediate images change nothing. Only the final image or a failure updates the views.
         */
        public void onIntermediateImage(String id, ImageInfo imageInfo) {

        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            // Only the placeholder is made visible. The change-cover view is left as it was.
            fragment.getActivity().runOnUiThread(new ConfirmEventFragment$CoverLoadListener$ShowPlaceholder(this));

        }
    }
