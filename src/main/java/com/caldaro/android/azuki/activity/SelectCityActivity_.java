/*
 * Supplies SelectCityActivity with its layout, intent extra and up-button handling through
 * AndroidAnnotations. onCreate registers it as view-changed listener and reads "selectedCity" from
 * the intent before super.onCreate, then sets the content view. Each setContentView overload fires
 * onViewChanged, which binds cityList and calls setupUi. IntentBuilder_ starts the screen from a
 * fragment for a result and carries the selected city.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.Model.City;
import com.caldaro.android.Azuki.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectCityActivity_ extends SelectCityActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored; that is fine because the overrides below
        // notify the onViewChangedNotifier_ field directly.
        setContentView(2131558431);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled_;
        switch (item.getItemId()) {
            // The action bar's up button cancels the selection, the same as back.
            case android.R.id.home:
                cancelSelection();
                handled_ = true;
                break;
            default:
                handled_ = super.onOptionsItemSelected(item);
        }
        return handled_;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Re-reads the extras, so a replaced intent updates selectedCity.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        injectExtras_();
    }

    private void injectExtras_() {
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("selectedCity")) {
                selectedCity = ((City) extras_.getParcelable("selectedCity"));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.cityList = (RecyclerView) hasViews.internalFindViewById(R.id.cityList);
        setupUi();
    }

    public static class IntentBuilder_
            extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SelectCityActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a fragment, the result is delivered to that fragment; otherwise an Activity
            // context starts for a result, and any other context starts without one.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public SelectCityActivity_.IntentBuilder_ withSelectedCity(City selectedCity) {
            // Stored under the key that injectExtras_ reads.
            super.extra("selectedCity", selectedCity);
            return this;
        }
    }


}
