package com.caldaro.android.Azuki.Activity.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import k.a.a.b.e_2;
import k.a.a.d.c_2;

/**
 * Adds intent-extra and view wiring to SettingsActivity; IntentBuilder_ starts this class, not the
 * base one.
 */
public final class SettingsActivity_ extends SettingsActivity
    implements k.a.a.d.a_2, k.a.a.d.b_2 {

    private final c_2 injector = new c_2();

    public static class IntentBuilder_ extends k.a.a.b.a_2<SettingsActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, SettingsActivity_.class);
        }

        /**
         * Stored under "activityWasSlidedInExtra", the same key readIntentExtras later copies into
         * wasSlidedIn.
         */
        public SettingsActivity_.IntentBuilder_ setActivityWasSlidedIn(boolean activityWasSlidedIn) {
            super.f("activityWasSlidedInExtra", activityWasSlidedIn);
            return this;
        }

        /**
         * Starts the activity for a result from the fragment or the activity,
         * or plainly from any other context.
         */
        @Override
        public e_2 k(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(b, requestCode);
            } else {
                if (a instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult((Activity) a, b, requestCode, c);
                } else {
                    // From a context that is neither a fragment nor an Activity, the request code
                    // is not used, so no result comes back.
                    a.startActivity(b);
                }
            }
            return new e_2(a);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injectDependencies runs between the two c_2.c calls and before super.onCreate, so
        // wasSlidedIn is already read from the intent when the base onCreate runs.
        c_2 previousInjector = c_2.c(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousInjector);
        // Goes through the override below, which calls injector.a(this) only after the layout is
        // in place.
        setContentView(2131558454);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        c_2.b(this);
        readIntentExtras();
    }

    @Override
    public void s(k.a.a.d.a_2 hasViews) {
        recyclerView = (RecyclerView) hasViews.j(2131362580);
        progressBar = (ProgressBar) hasViews.j(2131362490);
        setupViews();
    }

    @Override
    public <T extends View> T j(int id) {
        // Unchecked cast; a wrong T fails with ClassCastException at the caller's assignment. An
        // absent id gives null.
        return (T) findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.a(this);
    }

    @Override
    public void setContentView(View v, ViewGroup.LayoutParams lp) {
        super.setContentView(v, lp);
        injector.a(this);
    }

    @Override
    public void setContentView(View v) {
        super.setContentView(v);
        injector.a(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replaced intent updates wasSlidedIn too; an intent without the key leaves the previous
        // value.
        readIntentExtras();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("activityWasSlidedInExtra")) {
                wasSlidedIn = extras_.getBoolean("activityWasSlidedInExtra");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is passed on through finishWithResult; other codes reach just the
        // base class.
        if (requestCode == 2) {
                finishWithResult(resultCode, data);
        }
    }

}
