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

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Fills DevicelessCheckinTicketActivity fields from intent extras and saved state. It binds views
 * and click handlers whenever a content view is set, and builds launch intents.
 */
public final class DevicelessCheckinTicketActivity_
    extends DevicelessCheckinTicketActivity
    implements Ba.a_2, Ba.b_2
{

    private final Ba.c_2 injector = new Ba.c_2();

    private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();

    /**
     * An intent builder for {@link com.caldaro.android.azuki.ticketcheckin.DevicelessCheckinTicketActivity}
     *
     */
    public static IntentBuilder_ newIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    private void initInjection(Bundle savedInstanceState) {
        Ba.c_2.b(this);
        // Intent extras are read first and saved state second. On recreation, saved values for
        // user, fromEventActivity, checkedinAt and confirmationNumber replace the intent's values.
        restoreIntentExtras();
        restoreSavedState(savedInstanceState);
    }

    private void restoreIntentExtras()
    {
        Bundle args_ = getIntent().getExtras();
        // When extras or a key are missing, that field keeps its current value.
        if (args_!= null) {
            if (args_.containsKey("user")) {
                user = args_.getParcelable("user");
            }
            if (args_.containsKey("eventId")) {
                // eventId is not written to saved state, so after recreation it comes only from
                // the intent.
                eventId = args_.getInt("eventId");
            }
            if (args_.containsKey("fromEventActivity")) {
                fromEventActivity = args_.getBoolean("fromEventActivity");
            }
            if (args_.containsKey("checkedinAt")) {
                checkedinAt = args_.getString("checkedinAt");
            }
            if (args_.containsKey("confirmationNumber")) {
                confirmationNumber = args_.getString("confirmationNumber");
            }
        }
    }

    @Override
    public <T extends View> T g(int id) {
        // Returns null until a content view is set.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Ba.c_2 previousInjector = Ba.c_2.c(injector);
        initInjection(savedInstanceState);
        // Fields are restored before super.onCreate. The layout is set afterwards, so view binding
        // and setupViews see the restored fields.
        super.onCreate(savedInstanceState);
        Ba.c_2.c(previousInjector);
        setContentView(R.layout.activity_device_less_checkin_ticket);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // The toolbar home button goes to navigateUp, and menuItem_close goes to onMenuItem.
        case android.R.id.home:
            navigateUp();
            return true;
        case R.id.menuItem_close:
            onMenuItem(item);
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // attendances, event, cookieSaved and cookie come back only from saved state, because no
        // intent extra sets them.
        outState.putParcelableArray("attendances", attendances);
        outState.putParcelable("user", user);
        outState.putParcelable("event", event);
        outState.putBoolean("fromEventActivity", fromEventActivity);
        outState.putString("checkedinAt", checkedinAt);
        outState.putString("confirmationNumber", confirmationNumber);
        // The Calendar is stored as Serializable and cast back in restoreSavedState.
        outState.putSerializable("cookieSaved", cookieSaved);
        outState.putString("cookie", cookie);
    }

    private void restoreSavedState(Bundle savedInstanceState) {
        // On a first launch there is no saved state, so only intent extras apply.
        if (savedInstanceState == null) {
            return ;
        }
        // Keys absent from the bundle restore as null, or false for fromEventActivity.
        attendances = Aa.a_2.a(savedInstanceState, "attendances", Attendance[].class);
        user = ((User) savedInstanceState.getParcelable("user"));
        event = ((Event) savedInstanceState.getParcelable("event"));
        fromEventActivity = savedInstanceState.getBoolean("fromEventActivity");
        checkedinAt = savedInstanceState.getString("checkedinAt");
        confirmationNumber = savedInstanceState.getString("confirmationNumber");
        cookieSaved = ((Calendar) savedInstanceState.getSerializable("cookieSaved"));
        cookie = savedInstanceState.getString("cookie");
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView override repeats view lookup, listener wiring and setupViews.
        injector.a(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads its extras but does not run setupViews again.
        restoreIntentExtras();
    }

    @Override
    public void v(Ba.a_2 finder_) {
        // A lookup gives null when the layout lacks the id, and the listeners below are skipped
        // for null views.
        rootView = ((View) finder_.g(R.id.root_container));
        scrollView = ((ScrollView) finder_.g(R.id.scroll_view));
        contentContainer = ((ViewGroup) finder_.g(R.id.content_container));
        titleText = ((TextView) finder_.g(R.id.title_text));
        subtitleText = ((TextView) finder_.g(R.id.subtitle_text));
        avatarImage = ((ImageView) finder_.g(R.id.image_avatar));
        infoContainer = ((LinearLayout) finder_.g(R.id.info_container));
        statusText = ((TextView) finder_.g(R.id.status_text));
        actionsContainer = ((View) finder_.g(R.id.actions_container));
        actionButton = ((Button) finder_.g(R.id.action_button));
        buttonContainer = ((View) finder_.g(R.id.button_container));
        actionLabel = ((TextView) finder_.g(R.id.action_label));
        detailText = ((TextView) finder_.g(R.id.detail_text));
        footerView = ((View) finder_.g(R.id.footer_view));
        footerImage = ((ImageView) finder_.g(R.id.footer_image));
        footerText = ((TextView) finder_.g(R.id.footer_text));
        overlayView = ((View) finder_.g(R.id.overlay_view));
        closeView = ((View) finder_.g(R.id.close_view));
        iconImage = ((ImageView) finder_.g(R.id.icon_image));
        iconText = ((TextView) finder_.g(R.id.icon_text));
        cookieView = ((View) finder_.g(R.id.cookie_link_container));
        cookieText = ((TextView) finder_.g(R.id.cookie_link));
        messageContainer = ((ViewGroup) finder_.g(R.id.message_container));
        messageText = ((TextView) finder_.g(R.id.message_text));
        toolbar = ((androidx.appcompat.widget.Toolbar) finder_.g(R.id.toolbar));
        hintText = ((TextView) finder_.g(R.id.hint_text));
        progressBar = ((ProgressBar) finder_.g(R.id.progress_bar));
        overlayContainer = ((ViewGroup) finder_.g(R.id.overlay_container));
View confirmView = actionButton;
        if (confirmView != null) {
            confirmView .setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DevicelessCheckinTicketActivity_.this.onConfirmClicked();
                }
            });
        }
View cookieLinkView = cookieText;
        if (cookieLinkView != null) {
            cookieLinkView .setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DevicelessCheckinTicketActivity_.this.onCloseClicked();
                }
            });
        }
// Tapping overlay_view calls onDoneClicked.
View doneView = overlayView;
        if (doneView != null) {
            doneView .setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DevicelessCheckinTicketActivity_.this.onDoneClicked();
                }
            });
        }
        // Runs only after all view fields and listeners are in place.
        setupViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.a(this);
    }

    /**
     * An intent builder for {@link com.caldaro.android.azuki.ticketcheckin.DevicelessCheckinTicketActivity}
     *
     */
    public static class IntentBuilder_
        extends za.a_2<IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, DevicelessCheckinTicketActivity_.class);
        }

        public IntentBuilder_ setEventId(int eventId) {
            // These keys must match the ones read in restoreIntentExtras.
            return super.a("eventId", eventId);
        }

        public IntentBuilder_ setUser(User user) {
            return super.b("user", user);
        }

        @Override
        public za.e_2 g(int requestCode) {
            // Starts from the fragment when one is set. Otherwise an Activity context starts for a
            // result. Any other Context cannot receive a result, so it uses startActivity and the
            // request code is not used.
            if (fragment!= null) {
                fragment.startActivityForResult(b, requestCode);
            } else {
                if (a instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) a), b, requestCode, c);
                } else {
                    a.startActivity(b);
                }
            }
            return new za.e_2(a);
        }

    }

}
