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
import java.util.HashMap;
import java.util.Map;

/**
 * Binds intent extras, saved state, views and activity results onto SellTicketsActivity.
 */
public final class SellTicketsActivity_
        extends SellTicketsActivity
        implements Ba.a_2, Ba.b_2 {

    private final Ba.c_2 viewInjector = new Ba.c_2();

    private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();

    /**
     * eventId is read from the intent first. Saved state, when present, then overwrites it with
     * the saved value.
     */
    private void injectAndRestore(Bundle savedInstanceState) {
        Ba.c_2.b(this);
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
     * A null bundle, as on first launch, keeps the constructor defaults.
     */
    private void restoreState(Bundle state) {
        if ((state == null)) {
            return;
        }
        this.selectedAttendances = Aa.a_2.a(state, "bundles", BundleAttendance[].class);
        this.listedAttendances = Aa.a_2.a(state, "listedBundles", BundleAttendance[].class);
        this.config = ((BundleConfig) state.getParcelable("bundleConfig"));
        this.items = ((ArrayList) state.getSerializable("items"));
        this.currencyCode = state.getString("currencyCode");
        this.eventId = state.getInt("eventId");
    }

    @Override
    public <T extends View> T g(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 26, started by startReview, is passed to onReviewResult.
        if (requestCode == 26) {
            this.onReviewResult(resultCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fields are filled before super.onCreate. setContentView then triggers viewInjector.a,
        // which reaches v and setupViews, and that is where loading starts.
        Ba.c_2 injectionHelper_ = Ba.c_2.c(viewInjector);
        injectAndRestore(savedInstanceState);
        super.onCreate(savedInstanceState);
        Ba.c_2.c(injectionHelper_);
        setContentView(2131623981);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if ((item.getItemId() == android.R.id.home)) {
            return this.handleHomeUp();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * These keys must match the ones read in restoreState.
     */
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
        viewInjector.a(this);
    }

    /**
     * A replaced intent re-reads eventId.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readEventId();
    }

    /**
     * setupViews runs last because it uses every view bound above. The checkout listener is
     * attached only when that view exists.
     */
    @Override
    public void v(Ba.a_2 finder) {
        recyclerView = ((RecyclerView) finder.g(R.id.items));
        swipeRefreshLayout = ((SwipeRefreshLayout) finder.g(R.id.swipe_refresh_layout));
        progressBar = ((ProgressBar) finder.g(R.id.progress_bar));
        {
            TextView view = ((TextView) finder.g(R.id.checkout));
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
        viewInjector.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.a(this);
    }

    public static class IntentBuilder_
            extends za.a_2<SellTicketsActivity_.IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, SellTicketsActivity_.class);
        }

        public SellTicketsActivity_.IntentBuilder_ eventId(int eventId) {
            return ((SellTicketsActivity_.IntentBuilder_) super.a("eventId", eventId));
        }

        /**
         * A set fragment takes precedence. A context that is not an Activity starts the screen
         * without a request code, so no result comes back.
         */
        @Override
        public za.e_2 g(int requestCode) {
            if ((fragment_ != null)) {
                fragment_.startActivityForResult(b, requestCode);
            } else {
                if ((a instanceof Activity)) {
                    ActivityCompat.startActivityForResult(((Activity) a), b, requestCode, c);
                } else {
                    a.startActivity(b);
                }
            }
            return new za.e_2(a);
        }

    }

}
