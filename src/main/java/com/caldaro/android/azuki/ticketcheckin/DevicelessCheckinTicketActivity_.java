/*
 * Wires the deviceless check-in ticket activity to its intent, saved state and views. onCreate
 * fills fields from the launch extras and then from saved state, runs the base onCreate, and sets
 * the activity_device_less_checkin_ticket layout. Every setContentView variant then binds 27
 * views, attaches three click handlers and calls loadTicket. Menu items, the up button and results
 * for request code 23 are passed on to base-class methods. IntentBuilder_ builds the launch intent
 * with eventId and user extras.
 */
package com.caldaro.android.azuki.ticketcheckin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.Attendance;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.User;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.bundle.BundleHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public final class DevicelessCheckinTicketActivity_
    extends DevicelessCheckinTicketActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as a listener from onCreate onward, so each later setContentView call
     * runs onViewChanged.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();

    /**
     * An intent builder for {@link com.caldaro.android.azuki.ticketcheckin.DevicelessCheckinTicketActivity}
     *
     */
    public static IntentBuilder_ newIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Extras are read first and saved state second, so after recreation the saved values replace
     * the extras. eventId is not part of the saved state, so it comes only from the intent.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreIntentExtras();
        restoreSavedState(savedInstanceState);
    }

    private void restoreIntentExtras()
    {
        // A field changes only when its key is present. The key fromEventActivity fills backOnly,
        // and checkedinAt fills checkedInAt.
        Bundle args_ = getIntent().getExtras();
        if (args_!= null) {
            if (args_.containsKey("user")) {
                user = args_.getParcelable("user");
            }
            if (args_.containsKey("eventId")) {
                eventId = args_.getInt("eventId");
            }
            if (args_.containsKey("fromEventActivity")) {
                backOnly = args_.getBoolean("fromEventActivity");
            }
            if (args_.containsKey("checkedinAt")) {
                checkedInAt = args_.getString("checkedinAt");
            }
            if (args_.containsKey("confirmationNumber")) {
                confirmationNumber = args_.getString("confirmationNumber");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches the current content view, so an id absent from the layout gives null.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // The layout is set after the base onCreate and after the previous notifier is restored.
        // injector still holds this activity, so binding and loadTicket run here with the fields
        // already filled.
        setContentView(R.layout.activity_device_less_checkin_ticket);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 23 reaches onTicketTransferResult; every other code gets just the base
        // handling.
        if (requestCode == 23) {
            onTicketTransferResult(resultCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true so the framework stops processing them; anything else falls
        // through to the base class.
        switch (item.getItemId()) {
        case android.R.id.home:
            goBack();
            return true;
        case R.id.menuItem_close:
            onRefreshMenuClicked(item);
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys here must match those in restoreSavedState. A mismatch would lose the value
        // silently on recreation.
        outState.putParcelableArray("attendances", attendances);
        outState.putParcelable("user", user);
        outState.putParcelable("event", event);
        outState.putBoolean("fromEventActivity", backOnly);
        outState.putString("checkedinAt", checkedInAt);
        outState.putString("confirmationNumber", confirmationNumber);
        outState.putSerializable("cookieSaved", calendar);
        outState.putString("cookie", languageCode);
    }

    /**
     * Unlike restoreIntentExtras, each key is read unconditionally, so an absent key sets its
     * field to null or, for backOnly, to false.
     */
    private void restoreSavedState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        attendances = BundleHelper.getParcelableArray(savedInstanceState, "attendances", Attendance[].class);
        user = ((User) savedInstanceState.getParcelable("user"));
        event = ((Event) savedInstanceState.getParcelable("event"));
        backOnly = savedInstanceState.getBoolean("fromEventActivity");
        checkedInAt = savedInstanceState.getString("checkedinAt");
        confirmationNumber = savedInstanceState.getString("confirmationNumber");
        calendar = ((Calendar) savedInstanceState.getSerializable("cookieSaved"));
        languageCode = savedInstanceState.getString("cookie");
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies injector, so replacing the layout rebinds every
        // view and calls loadTicket again.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps the fields in step with an intent set later. Extras missing from the new intent
        // leave the earlier values in place.
        restoreIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews finder_) {
        // Views absent from the layout leave their field null; only the three click targets below
        // are checked for null here.
        loadingOverlay = finder_.internalFindViewById(R.id.root_container);
        scrollView = ((ScrollView) finder_.internalFindViewById(R.id.scroll_view));
        container = ((ViewGroup) finder_.internalFindViewById(R.id.content_container));
        nameView = ((TextView) finder_.internalFindViewById(R.id.title_text));
        subtitleView = ((TextView) finder_.internalFindViewById(R.id.subtitle_text));
        coverImage = ((ImageView) finder_.internalFindViewById(R.id.image_avatar));
        attendanceList = ((LinearLayout) finder_.internalFindViewById(R.id.info_container));
        streamingUnavailableLabel = ((TextView) finder_.internalFindViewById(R.id.status_text));
        streamingSection = finder_.internalFindViewById(R.id.actions_container);
        streamButton = ((Button) finder_.internalFindViewById(R.id.action_button));
        attendeeInfoSection = finder_.internalFindViewById(R.id.button_container);
        attendeeInfoText = ((TextView) finder_.internalFindViewById(R.id.action_label));
        eventIdView = ((TextView) finder_.internalFindViewById(R.id.detail_text));
        validateRow = finder_.internalFindViewById(R.id.footer_view);
        validateIcon = ((ImageView) finder_.internalFindViewById(R.id.footer_image));
        validateLabel = ((TextView) finder_.internalFindViewById(R.id.footer_text));
        headerView = finder_.internalFindViewById(R.id.overlay_view);
        checkinRow = finder_.internalFindViewById(R.id.close_view);
        checkinIcon = ((ImageView) finder_.internalFindViewById(R.id.icon_image));
        checkinLabel = ((TextView) finder_.internalFindViewById(R.id.icon_text));
        checkinButton = ((Button) finder_.internalFindViewById(R.id.cookie_link));
        confirmationContainer = ((ViewGroup) finder_.internalFindViewById(R.id.message_container));
        confirmationText = ((TextView) finder_.internalFindViewById(R.id.message_text));
        toolbar = ((androidx.appcompat.widget.Toolbar) finder_.internalFindViewById(R.id.toolbar));
        titleView = ((TextView) finder_.internalFindViewById(R.id.hint_text));
        progressBar = ((ProgressBar) finder_.internalFindViewById(R.id.progress_bar));
        unavailableView = ((ViewGroup) finder_.internalFindViewById(R.id.overlay_container));
// Each listener below is attached only when its view exists, so a layout lacking that id just has
// no handler for it.
View confirmView = streamButton;
        if (confirmView != null) {
            confirmView .setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DevicelessCheckinTicketActivity_.this.onWatchStreamClicked();
                }
            });
        }
View cookieLinkView = checkinButton;
        if (cookieLinkView != null) {
            cookieLinkView .setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DevicelessCheckinTicketActivity_.this.askValidation();
                }
            });
        }
View doneView = headerView;
        if (doneView != null) {
            doneView .setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DevicelessCheckinTicketActivity_.this.handleCheckinClick();
                }
            });
        }
        // loadTicket runs only after every view field is assigned, so it can fill them; it runs
        // once per setContentView call.
        loadTicket();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    /**
     * An intent builder for {@link com.caldaro.android.azuki.ticketcheckin.DevicelessCheckinTicketActivity}
     *
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            // Targets the wiring subclass so that extra reading, state restore and view binding
            // all happen when the activity starts.
            super(context, DevicelessCheckinTicketActivity_.class);
        }

        public IntentBuilder_ setEventId(int eventId) {
            // Stored as an int under eventId, the key restoreIntentExtras reads with getInt.
            return super.extra("eventId", eventId);
        }

        public IntentBuilder_ setUser(User user) {
            return super.extra("user", user);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // When set, the fragment receives the result. Otherwise an Activity context receives
            // it along with lastOptions. Any other context just starts the activity, and no result
            // comes back.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
