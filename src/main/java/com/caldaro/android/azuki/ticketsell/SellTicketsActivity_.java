/*
 * Subclass of SellTicketsActivity, built on the androidannotations API, that does the wiring. It
 * reads eventId from the launching intent and restores and saves the screen's state in the
 * instance Bundle. When the content view is set, it binds the views and calls setupViews. It
 * routes the review result for request 26 to onReviewResult, and IntentBuilder_ is how other
 * screens start this one.
 */
package com.caldaro.android.azuki.ticketsell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.BundleAttendance;
import com.caldaro.android.azuki.data.models.BundleConfig;

import java.util.ArrayList;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.bundle.BundleHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

public final class SellTicketsActivity_
        extends SellTicketsActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();

    /**
     * The order matters: the view listener is registered first, then the intent extra is read, and
     * restored state is applied last, so a saved eventId overrides the extra.
     */
    private void injectAndRestore(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readEventId();
        restoreState(savedInstanceState);
    }

    private void readEventId() {
        Intent intent_ = getIntent();
        Bundle args_ = intent_.getExtras();
        if ((args_ != null)) {
            if (args_.containsKey("eventId")) {
                this.eventId = args_.getInt("eventId");
            }
        }
    }

    /**
     * With no saved state, the constructor's empty defaults stay in place.
     */
    private void restoreState(Bundle state) {
        if ((state == null)) {
            return;
        }
        this.selectedAttendances = BundleHelper.getParcelableArray(state, "bundles", BundleAttendance[].class);
        this.listedAttendances = BundleHelper.getParcelableArray(state, "listedBundles", BundleAttendance[].class);
        this.config = ((BundleConfig) state.getParcelable("bundleConfig"));
        this.items = ((ArrayList) state.getSerializable("items"));
        this.currencyCode = state.getString("currencyCode");
        this.eventId = state.getInt("eventId");
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 26) {
            this.onReviewResult(resultCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fields are filled before super.onCreate. setContentView then triggers viewInjector.notifyViewChanged,
        // which reaches onViewChanged and setupViews, and that is where loading starts.
        OnViewChangedNotifier injectionHelper_ = OnViewChangedNotifier.replaceNotifier(viewInjector);
        injectAndRestore(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injectionHelper_);
        setContentView(2131623981);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation goes through handleHomeUp, which behaves like Back.
        if ((item.getItemId() == android.R.id.home)) {
            return this.handleHomeUp();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArray("bundles", this.selectedAttendances);
        outState.putParcelableArray("listedBundles", this.listedAttendances);
        outState.putParcelable("bundleConfig", this.config);
        outState.putSerializable("items", this.items);
        outState.putString("currencyCode", this.currencyCode);
        outState.putInt("eventId", this.eventId);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * A new intent replaces eventId, but this method starts no reload.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readEventId();
    }

    /**
     * Runs on every setContentView overload, and each run calls setupViews, which starts a load.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        recyclerView = ((RecyclerView) finder.internalFindViewById(R.id.items));
        swipeRefreshLayout = ((SwipeRefreshLayout) finder.internalFindViewById(R.id.swipe_refresh_layout));
        progressBar = ((ProgressBar) finder.internalFindViewById(R.id.progress_bar));
        {
            // Checkout clicks go straight to startReview, whose own validity check backs up the
            // view's enabled state.
            TextView view = ((TextView) finder.internalFindViewById(R.id.checkout));
            checkoutView = view;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startReview();
                    }
                });
            }
        }
        setupViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<SellTicketsActivity_.IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, SellTicketsActivity_.class);
        }

        public SellTicketsActivity_.IntentBuilder_ eventId(int eventId) {
            return super.extra("eventId", eventId);
        }

        /**
         * A fragment, when one is set, receives the result. Otherwise an Activity context starts
         * the screen for a result with the builder's options, and any other context starts it with
         * no result delivered.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if ((fragment_ != null)) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if ((context instanceof Activity)) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
