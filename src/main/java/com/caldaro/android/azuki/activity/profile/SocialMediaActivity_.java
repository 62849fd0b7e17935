package com.caldaro.android.Azuki.Activity.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import k.a.a.d.c_2;

/**
 * Binds the list and progress bar into SocialMediaActivity, then runs setupView; IntentBuilder_
 * starts this class.
 */
public final class SocialMediaActivity_ extends SocialMediaActivity
    implements k.a.a.d.a_2, k.a.a.d.b_2 {

    private final c_2 injector = new c_2();

    public static class IntentBuilder_ extends k.a.a.b.a_2<SocialMediaActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, SocialMediaActivity_.class);
        }

        /**
         * Starts the activity for a result from the fragment or the activity,
         * or plainly from any other context.
         */
        @Override
        public k.a.a.b.e_2 k(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(b, requestCode);
            } else {
                if (a instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult((Activity) a, b, requestCode, c);
                } else {
                    // From a context that is neither a fragment nor an Activity, the request code
                    // is not used.
                    a.startActivity(b);
                }
            }
            return new k.a.a.b.e_2(a);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injectDependencies runs between the two c_2.c calls and before super.onCreate.
        c_2 previousInjector = c_2.c(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousInjector);
        // The layout is set only after super.onCreate returns, and each override then calls
        // injector.a(this).
        setContentView(2131558458);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * No intent extras are read for this screen.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        c_2.b(this);
    }

    @Override
    public void s(k.a.a.d.a_2 hasViews) {
        recyclerView = (RecyclerView) hasViews.j(2131362589);
        progressBar = (ProgressBar) hasViews.j(2131362490);
        // setupView needs both fields assigned first.
        setupView();
    }

    @Override
    public <T extends View> T j(int id) {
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

}
