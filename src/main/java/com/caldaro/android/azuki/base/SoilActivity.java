package com.caldaro.android.azuki.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;

import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.analytics.AnalyticsService;

import q9.CompositeDisposable;

/**
 * Same lifecycle handling as BaseActivity, without the crossfade, event-opening and request-code
 * helpers.
 */
public class SoilActivity extends BaseAppCompatActivity {
    protected CompositeDisposable disposables;
    protected boolean screenTrackingDisabled = false;
    protected boolean exitAnimationEnabled = false;

    protected void startActivityWithAnimation(Intent intent) {
        Bundle options = ActivityOptionsCompat.
                makeCustomAnimation(getApplicationContext(), 2130772020, 2130772022).toBundle();
        // If the options bundle is rejected with IllegalArgumentException, the error goes to
        // Ia.a_2.h before the retry below.
        try {
            startActivity(intent, options);
        } catch (IllegalArgumentException e) {
            Ia.a_2.h(e, e.getLocalizedMessage());
            // Fall back to a plain start with the transition applied afterwards
            startActivity(intent);
            overridePendingTransition(2130772020, 2130772022);
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Must follow super.finish() so it replaces the exit animation just started.
        if (exitAnimationEnabled) {
            overridePendingTransition(2130772021, 2130772023);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Disposed in onDestroy before super.onDestroy(), so subscriptions end with the activity.
        disposables = new CompositeDisposable();
    }

    @Override
    protected void onDestroy() {
        if (disposables != null) {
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
