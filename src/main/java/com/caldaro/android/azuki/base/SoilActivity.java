/*
 * Base activity that keeps a CompositeDisposable from onCreate to onDestroy, and on each resume
 * logs a screen view and shows a long toast when offline. It opens other screens with a slide
 * transition. Maintenance handling and saved-state storage come from BaseAppCompatActivity; unlike
 * BaseActivity, it starts screens with startActivity rather than for a result.
 */
package com.caldaro.android.azuki.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;

import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.R;

import timber.log.Timber;
import com.caldaro.android.azuki.analytics.AnalyticsService;

import io.reactivex.disposables.CompositeDisposable;

public class SoilActivity extends BaseAppCompatActivity {
    /**
     * Created in onCreate and disposed in onDestroy; null before onCreate runs.
     */
    protected CompositeDisposable disposables;
    /**
     * When true, onResume skips the screen-view analytics event.
     */
    protected boolean screenTrackingDisabled = false;
    protected boolean exitAnimationEnabled = false;

    protected void startActivityWithAnimation(Intent intent) {
        Bundle options = ActivityOptionsCompat.
                makeCustomAnimation(getApplicationContext(), R.anim.anim_slide_in_right, R.anim.anim_slide_out_left).toBundle();
        // If the options bundle is rejected with IllegalArgumentException, the error goes to
        // Timber.w before the retry below.
        try {
            startActivity(intent, options);
        } catch (IllegalArgumentException e) {
            Timber.w(e, e.getLocalizedMessage());
            // Fall back to a plain start with the transition applied afterwards
            startActivity(intent);
            // The same slide pair is applied after the plain start, so the transition matches the
            // one the rejected options carried.
            overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
        }
    }

    @Override
    public void finish() {
        super.finish();

        if (exitAnimationEnabled) {
            // Only with exitAnimationEnabled is the closing transition replaced with a stay and
            // slide-out-to-right pair.
            overridePendingTransition(R.anim.anim_stay, R.anim.anim_slide_out_right);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
    }

    @Override
    protected void onDestroy() {
        if (disposables != null) {
            // After dispose() the container disposes anything added later at once, so no
            // subscription outlives the activity.
            disposables.dispose();
            disposables.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        CaldaroApplication.getInstance().onLowMemory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!screenTrackingDisabled) {
            Bundle bundle = new Bundle();
            bundle.putString("screenName", getLocalClassName());
            AnalyticsService.INSTANCE.logScreenView(bundle);
        }
        if (!CaldaroApplication.isNetworkConnected()) {
            Toast.makeText(this, 2132083585, Toast.LENGTH_LONG).show();
        }
    }
}
