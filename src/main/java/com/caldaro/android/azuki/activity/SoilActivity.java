/*
 * Base activity that tracks a screen view on resume, starts and finishes activities with custom
 * animations, passes low-memory calls to the application, and cross-fades two views.
 * SigninActivity uses startActivityForResultWithTransition for its login screens and
 * crossFadeViews to switch between its form and progress bar.
 */
package com.caldaro.android.Azuki.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.caldaro.android.azuki.CaldaroApplication;

import java.util.HashMap;

public class SoilActivity extends com.trello.rxlifecycle.components.support.RxAppCompatActivity {
	protected boolean screenTracked = false;
	protected boolean animateFinish = false;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

	}

	/**
	 * While screenTracked is false, each resume sends two events: a screenView carrying the class
	 * name relative to the package, and an app-section dimension with the same name.
	 */
	protected void onResume() {
		super.onResume();

        if(!screenTracked) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("screenName", getLocalClassName());
            CaldaroApplication.trackEvent(this, "screenView", map);

			HashMap<String, String> dimensions = new HashMap<String, String>(1);
			dimensions.put("app-section-screen", getLocalClassName());
			CaldaroApplication.trackEvent("app-section", dimensions);
        }
    }

	/**
	 * On API 16 and above the animation pair travels in the options bundle. If the start throws
	 * IllegalArgumentException, the error is logged and the activity starts plainly, with
	 * overridePendingTransition applying the same pair. That plain path is also used below API 16.
	 */
	protected void startActivityWithTransition(Intent intent) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			Bundle options = ActivityOptionsCompat.makeCustomAnimation(getApplicationContext(), 2130968592, 2130968596).toBundle();
			try {
				startActivity(intent, options);
			} catch (IllegalArgumentException e) {
				timber.log.Timber.e(e, e.getLocalizedMessage());
				startActivity(intent);
				overridePendingTransition(2130968592, 2130968596);
			}
		} else {
			startActivity(intent);
			overridePendingTransition(2130968592, 2130968596);
		}
	}

	/**
	 * Follows the same fallback as startActivityWithTransition and keeps the request code on every
	 * path, so onActivityResult still gets the result.
	 */
	protected void startActivityForResultWithTransition(Intent intent, int requestCode) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			Bundle options = ActivityOptionsCompat.makeCustomAnimation(getApplicationContext(), 2130968592, 2130968596).toBundle();
			try {
				startActivityForResult(intent, requestCode, options);
			} catch (IllegalArgumentException e) {
				timber.log.Timber.e(e, e.getLocalizedMessage());
				startActivityForResult(intent, requestCode);
				overridePendingTransition(2130968592, 2130968596);
			}
		} else {
			startActivityForResult(intent, requestCode);
			overridePendingTransition(2130968592, 2130968596);
		}
	}

	@Override
	public void finish() {
		super.finish();

		// The finish animation is applied after super.finish only when animateFinish is set.
		if (animateFinish) {
			overridePendingTransition(2130968593, 2130968597);
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();

		CaldaroApplication.getInstance().onLowMemory();
	}

	/**
	 * With isFadingIn true, view1 fades fully out and view2 in; with false, the reverse.
	 */
	protected void crossFadeViews(final View view1, final View view2, final boolean isFadingIn) {
		crossFadeViewsWithAlpha(view1, view2, isFadingIn, 0.0f);
	}

	/**
	 * Returns quietly if either view is null, such as before views are bound. When called off the
	 * main thread, it reposts itself to the UI thread. With isFadingIn true, view1 goes to the
	 * given alpha and view2 to 1 and VISIBLE. With false, view1 returns to 1, and view2 goes to 0
	 * and then GONE. Only view2's visibility is ever changed.
	 */
	protected void crossFadeViewsWithAlpha(final View view1, final View view2, final boolean isFadingIn, final float alpha) {
		if (view1 == null || view2 == null) {
			return;
		}

		if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					crossFadeViewsWithAlpha(view1, view2, isFadingIn, alpha);
				}
			});

			return;
		}

		int animationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
		view1.animate().setDuration(animationDuration).alpha(isFadingIn ? alpha : 1.0f).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animator) {
				view1.setAlpha(isFadingIn ? alpha : 1.0f);
			}
		});

		view2.animate().setDuration(animationDuration).alpha(isFadingIn ? 1.0f : 0.0f).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animator) {
				view2.setVisibility(isFadingIn ? View.VISIBLE : View.GONE);
				// Set the view to visible only if it is fading in
			}
		});
	}
}
