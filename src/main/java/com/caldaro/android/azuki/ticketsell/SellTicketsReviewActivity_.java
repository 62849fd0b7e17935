/*
 * Adds AndroidAnnotations wiring to the ticket review screen. During onCreate it registers itself
 * for view changes, fills attendances, config and eventId from intent extras, and then overlays
 * any saved instance state. Only after the parent onCreate does it set the layout. Any
 * setContentView call fires the notifier, and onViewChanged then looks up the views, hooks the pay
 * button to submitOrder and finally calls setupViews, so setupViews always sees its fields
 * assigned. Saved state uses four keys, while the nested IntentBuilder_ writes the three extra
 * keys that readIntentExtras reads.
 */
package com.caldaro.android.azuki.ticketsell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.azuki.data.models.BundleAttendance;
import com.caldaro.android.azuki.data.models.BundleConfig;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.bundle.BundleHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SellTicketsReviewActivity_ extends SellTicketsReviewActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; registerOnViewChangedListener in restoreState attaches to
     * whichever notifier is current, so this one is swapped in around that call.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> instanceHolders_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and put back right after super.onCreate, so registrations
        // made during creation land on this activity only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // State is restored before the parent onCreate runs, so the parent already sees
        // attendances, config and eventId.
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier swap is undone; the setContentView override then
        // triggers onViewChanged.
        setContentView(2131623982);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal;
        // The action bar's home/up item goes to handleHomeUp, and every other item falls through
        // to the parent.
        switch (item.getItemId()) {
            case android.R.id.home:
                returnVal = handleHomeUp();
                break;
            default:
                returnVal = super.onOptionsItemSelected(item);
                break;
        }
        return returnVal;
    }

    private void restoreState(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read first and saved state second, so after recreation the saved values win
        // over the launch intent.
        readIntentExtras();
        restoreFromBundle(bundle);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        // getExtras is null when the intent carries no extras, and each key is checked, so a
        // missing key leaves the field at its current value.
        if (extras_!= null) {
            if (extras_.containsKey("bundles")) {
                // BundleHelper turns the stored parcelable array into a typed BundleAttendance
                // array.
                this.attendances = BundleHelper.getParcelableArray(extras_, "bundles", BundleAttendance[].class);
            }
            if (extras_.containsKey("bundleConfig")) {
                this.config = ((BundleConfig) extras_.getParcelable("bundleConfig"));
            }
            if (extras_.containsKey("eventId")) {
                this.eventId = (extras_.getInt("eventId"));
            }
        }
    }

    private void restoreFromBundle(Bundle savedInstanceState) {
        // A null bundle means a fresh start with nothing to restore.
        if (savedInstanceState == null) {
            return;
        }
        // Keys are not checked here: an absent array, parcelable or string comes back null and an
        // absent eventId as 0. currencyCode is only ever set from this bundle in this class.
        this.attendances = BundleHelper.getParcelableArray(savedInstanceState, "bundles", BundleAttendance[].class);
        this.config = ((BundleConfig) savedInstanceState.getParcelable("bundleConfig"));
        this.currencyCode = savedInstanceState.getString("currencyCode");
        this.eventId = (savedInstanceState.getInt("eventId"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 25 is handled, by passing the result code to onThanksResult; any other
        // code is left to the parent call above.
        switch (requestCode) {
            case 25:
                onThanksResult(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent re-reads the extras but does not reapply saved state or rebuild the
        // views.
        readIntentExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Writes the same four keys that restoreFromBundle reads back.
        savedInstanceState.putParcelableArray("bundles", this.attendances);
        savedInstanceState.putParcelable("bundleConfig", this.config);
        savedInstanceState.putString("currencyCode", this.currencyCode);
        savedInstanceState.putInt("eventId", this.eventId);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so views are rebound however the content is
        // replaced.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these lookups yields null if the current layout lacks that id.
        this.recyclerView = ((RecyclerView) hasViews.internalFindViewById(2131427542));
        this.progressBar = ((ProgressBar) hasViews.internalFindViewById(2131428291));
        this.container = ((ViewGroup) hasViews.internalFindViewById(2131428027));
        this.payButton = ((Button) hasViews.internalFindViewById(2131428421));
        {
            View view = this.payButton;
            // The click handler is attached only when the pay button exists in the layout.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SellTicketsReviewActivity_ .this.submitOrder();
                    }

                });
            }
        }
        // setupViews runs last, after all four view fields are assigned.
        setupViews();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Delegates to Activity.findViewById; the generic return type lets callers cast to the
        // view type they expect.
        return findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SellTicketsReviewActivity_ .IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SellTicketsReviewActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a fragment set, the result goes to that fragment; otherwise an Activity context
            // receives it, and any other context just starts the screen and loses the request
            // code.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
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
         * Each setter stores its value under the same key that readIntentExtras looks for.
         */
        public SellTicketsReviewActivity_ .IntentBuilder_ config(BundleConfig config) {
            return super.extra("bundleConfig", config);
        }

        public SellTicketsReviewActivity_ .IntentBuilder_ attendances(BundleAttendance[] attendances) {
            return super.extra("bundles", attendances);
        }

        public SellTicketsReviewActivity_ .IntentBuilder_ eventId(int eventId) {
            return super.extra("eventId", eventId);
        }

    }

}
