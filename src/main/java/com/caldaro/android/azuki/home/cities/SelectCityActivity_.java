/*
 * Adds the lifecycle and view wiring that SelectCityActivity relies on, using AndroidAnnotations.
 * onCreate swaps in its own OnViewChangedNotifier, registers itself and reads the selectedCity
 * extra; each setContentView then notifies onViewChanged, which finds the RecyclerView and calls
 * setupViews. The action bar home button cancels the selection. IntentBuilder_ starts the activity
 * for a result and passes the current city.
 */
package com.caldaro.android.azuki.home.cities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.City;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectCityActivity_ extends SelectCityActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> rootContainer_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so it must happen between
        // swapping ours in and restoring the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate; the overridden setContentView triggers onViewChanged, so
        // setupViews and its action bar calls run only once the base activity is created.
        setContentView(R.layout.activity_select_city);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()== android.R.id.home) {
            cancelSelection();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    /**
     * The input key "selectedCity" is separate from the result key SELECTED_CITY.
     */
    private void loadIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("selectedCity")) {
                this.selectedCity = ((City) extras_.getParcelable("selectedCity"));
            }
        }
    }

    /**
     * A new intent replaces selectedCity only if it carries the extra; otherwise the old value
     * stays.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_city_selection));
        setupViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;

        /**
         * Uses the fragment's activity as context and keeps the fragment, so the result can come
         * back to the fragment.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SelectCityActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment is preferred so that its onActivityResult gets the result; a context
            // that is not an Activity falls back to a plain startActivity, which returns no
            // result.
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

        /**
         * Stores the city under the same key that loadIntentExtras reads.
         */
        public SelectCityActivity_ .IntentBuilder_ setSelectedCity(City selectedCity) {
            return super.extra("selectedCity", selectedCity);
        }

    }

}
