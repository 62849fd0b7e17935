/*
 * Extends SettingsActivity with intent-extra reading, view lookup by id and an intent builder for
 * starting the screen. onCreate registers the activity and reads the slide-in extra, runs the
 * parent onCreate, then sets the settings layout. Every setContentView overload passes the
 * activity to viewInjector.a once the content is in place. S binds the list and progress views
 * through the finder's l and then calls initView.
 */
package com.caldaro.android.azuki.profile.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cm.b_2;

import com.caldaro.android.Azuki.R;

import java.util.HashMap;
import java.util.Map;

public final class SettingsActivity_ extends SettingsActivity implements cm.a_2, b_2 {
    private final cm.c_2 viewInjector = new cm.c_2();
    private final Map<Class<?>, Object> objectCache = new HashMap<>();

    private void initInjection(Bundle savedInstanceState) {
        cm.c_2.b(this);
        readIntentExtras();
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null ) {
            // A missing key leaves activityWasSlidedIn at its current value, so only an explicit
            // extra changes it.
            if (extras.containsKey("activityWasSlidedInExtra")) {
                this.activityWasSlidedIn = extras.getBoolean("activityWasSlidedInExtra");
            }
        }
    }

    @Override
    public void S(cm.a_2 viewFinder) {
        this.recyclerView = (RecyclerView) viewFinder.l(R.id.settingsList);
        this.progressBar = (ProgressBar) viewFinder.l(R.id.progress);
        initView();
    }

    @Override
    public <T extends View> T l(int id) {
        return findViewById(id);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 2 passes resultCode and data on to finishWithResult; every other
            // code stops after the parent's handling.
            case 2:
                SettingsActivity_.super.finishWithResult(resultCode, data);
                return;
            default:
                return;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // The injector that c returns is handed back to c after super.onCreate, so the swap covers
        // only initInjection and the parent's onCreate.
        cm.c_2 previousViewInjectionBuilder = cm.c_2.c(this.viewInjector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        cm.c_2.c(previousViewInjectionBuilder);
        setContentView(R.layout.activity_settings);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            navigateBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewInjector.a(this);
    }

    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reading here keeps activityWasSlidedIn in step with a replaced intent.
        readIntentExtras();
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewInjector.a(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.viewInjector.a(this);
    }

    public static class IntentBuilder_ extends am.a_2<IntentBuilder_> {
        private Fragment fragmentSupport;

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SettingsActivity_.class);
            this.fragmentSupport = fragment;
        }

        public IntentBuilder_ setActivityWasSlidedIn(boolean activityWasSlidedIn) {
            // Stores under the same key that readIntentExtras looks up, so the two strings must
            // stay equal.
            return super.f("activityWasSlidedInExtra", activityWasSlidedIn);
        }

        @Override
        public am.e_2 k(int requestCode) {
            // With a fragment, the request goes through it. Otherwise an Activity context uses
            // ActivityCompat with the request code, and any other context starts without a result,
            // so requestCode is not used.
            if (this.fragmentSupport != null) {
                this.fragmentSupport.startActivityForResult(this.b, requestCode);
            } else if (this.a instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.a, this.b, requestCode, this.c);
            } else {
                this.a.startActivity(this.b);
            }
            return new am.e_2(this.a);
        }
    }
}
