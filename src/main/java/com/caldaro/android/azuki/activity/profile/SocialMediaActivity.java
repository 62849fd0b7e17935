/*
 * Shows four rows, Facebook, Twitter, Google and Apple, for the current user, and lets a tap link
 * or unlink each service. setupView observes MeViewModel's user LiveData, and every non-null user
 * rebuilds the shared services array through buildServices and refreshes the adapter, which reads
 * that same array. onInterceptTouchEvent turns a single tap into disconnectService, which asks the
 * view model to revoke, for a connected row. For any other row it calls connectService, which
 * starts the matching login activity for a result. onActivityResult hands the returned token and
 * secret to updateUser, and the pending flag drives a one-off observer for that request. Connect
 * and disconnect both log an analytics event once a user is loaded.
 */
package com.caldaro.android.Azuki.Activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.azuki.signin.options.FacebookLoginActivity_IntentBuilder;
import com.caldaro.android.azuki.signin.options.TwitterLoginActivity_IntentBuilder;
import com.caldaro.android.azuki.analytics.AnalyticsService;
import com.caldaro.android.azuki.signin.options.AppleLoginActivity_IntentBuilder;
import com.caldaro.android.azuki.signin.options.GoogleLoginActivity_IntentBuilder;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.view.model.LiveDataModel;
import com.caldaro.android.azuki.viewmodel.MeViewModel;

public class SocialMediaActivity extends BaseActivity implements RecyclerView.OnItemTouchListener {

    RecyclerView recyclerView;

    ProgressBar progressBar;


    /**
     * This is the last non-null user from the view model and is null until the first emission
     * arrives. While it is null, buildServices does nothing and no analytics are logged.
     */
    User user;

    /**
     * One row of the list. name is the key passed to connectService or disconnectService, and
     * connected decides which of the two a tap calls.
     */
    class ServiceItem {
        ServiceItem(String name, int titleRes, int iconRes, boolean connected) {
            this.name = name;
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.connected = connected;
        }

        String name;
        int titleRes;
        int iconRes;
        boolean connected;
    };

    /**
     * Four slots in the fixed order Facebook, Twitter, Google, Apple. The adapter and the touch
     * handler both read it, so its indexes must match adapter positions.
     */
    ServiceItem[] services;

    protected RecyclerView.Adapter adapter;
    protected GestureDetector gestureDetector;

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    // A tap on a row connects or disconnects that service.
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Uses the activity's recyclerView field rather than the parameter to find the row under
        // the touch point.
        View child = this.recyclerView.findChildViewUnder(motionEvent.getX(),
                motionEvent.getY());

        // The detector's onSingleTapUp returns true, so this passes on a completed tap; downs,
        // scrolls and other gestures fall through and the list keeps them.
        if (child != null && gestureDetector.onTouchEvent(motionEvent)) {

            int childPos = recyclerView.getChildAdapterPosition(child);
            // Rejects positions outside the array, including a negative position for a view with
            // no adapter position.
            if (services != null && services.length > childPos && childPos >= 0) {
                ServiceItem item = services[childPos];
                if (item.connected) {
                    disconnectService(item.name);
                } else {
                    connectService(item.name);
                }
                // Returning true consumes the tap so the RecyclerView does not handle it as well.
                return true;
            }
        }

        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    /**
     * Request codes are 3 for Facebook, 2 for Twitter, 4 for Google and 5 for Apple, and
     * onActivityResult accepts only these four. Any other name starts nothing but is still logged.
     */
    void connectService(String service) {
        if (service.equals("Facebook")) {
            FacebookLoginActivity_IntentBuilder builder = new FacebookLoginActivity_IntentBuilder(this);
            startActivityForResult(builder.withRequestCode(2).get(), 3);
        }
        else if (service.equals("Twitter")) {
            TwitterLoginActivity_IntentBuilder builder = new TwitterLoginActivity_IntentBuilder(this);
            startActivityForResult(builder.withRequestCode(2).get(), 2);
        }
        else if (service.equals("Google")) {
            GoogleLoginActivity_IntentBuilder builder = new GoogleLoginActivity_IntentBuilder(this);
            startActivityForResult(builder.sourceScreen(2).get(), 4);
        }
        else if (service.equals("Apple")) {
            AppleLoginActivity_IntentBuilder builder = new AppleLoginActivity_IntentBuilder(this);
            startActivityForResult(builder.sourceScreen(2).get(), 5);
        }

        if (user != null) {
            Bundle bundle = new Bundle();
            bundle.putString("user_id", user.getIdStr());
            bundle.putString("service", service);
            AnalyticsService.logEvent("app_connect_other_account", bundle);
        }
    }

    void disconnectService(String service) {

        // Dims the list to half opacity behind the progress bar. The setupView observer clears
        // this once the updated user arrives.
        setLoadingDimmed(recyclerView, progressBar, true, 0.5f);

        MeViewModel viewModel = ViewModelProviders.of(this).get(MeViewModel.class);
        // The resulting user update reaches the setupView observer, which rebuilds the rows from
        // the new authVectors.
        viewModel.revokeAuthVector(service);

        if (user != null) {
            Bundle bundle = new Bundle();
            bundle.putString("user_id", user.getIdStr());
            bundle.putString("service", service);
            AnalyticsService.logEvent("app_disconnect_other_account", bundle);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 2 to 5 are the ones connectService uses, so results started elsewhere are ignored.
        if (requestCode != 2 && requestCode != 3 && requestCode != 4 && requestCode != 5) {
            // Nothing to do here
            return;
        }

        // On failure the returned error_message is shown, or a fixed string resource when none is
        // given. Nothing has been dimmed yet, so nothing needs resetting.
        if (resultCode != RESULT_OK) {
            String errorMessage = null;
            if (data != null) {
                errorMessage = data.getStringExtra("error_message");
            }
            if (errorMessage == null) {
                errorMessage = getString(R.string.connect_failed);
            }

            Toast.makeText(this,errorMessage, Toast.LENGTH_SHORT).show();

            return;
        }
        
        String token = data.getStringExtra("token");
        String secret = data.getStringExtra("secret");

        String service = data.getStringExtra("service");
        String redirectUrl = data.getStringExtra("redirectUrl");
        String userJson = data.getStringExtra("user");

        // Without a token or secret nothing is sent and the list is never dimmed.
        if (token == null || secret == null) {

            return;
        }

        setLoadingDimmed(recyclerView, progressBar, true, 0.5f);

        MeViewModel viewModel = ViewModelProviders.of(this).get(MeViewModel.class);

        // Final copies let the anonymous observer below capture these values.
        final MeViewModel viewModel1 = viewModel;
        final String token1 = token;
        final String secret1 = secret;
        final String service1 = service;
        final String redirectUrl1 = redirectUrl;
        final String userJson1 = userJson;

        final SocialMediaActivity me = this;

        // The first emission sends the connect request, the next one carries its result.
        viewModel.get().observe(this, new Observer<LiveDataModel<User>>() {
            @Override
            public void onChanged(LiveDataModel<User> user) {

                // LiveData delivers its current value as soon as the observer becomes active. That
                // first call finds pending false, sets it and sends updateUser, and the next
                // emission takes this branch.
                if (me.pending) {
                    me.pending = false;
                    // Removing the observer makes it handle exactly one request and one result.
                    viewModel1.get().removeObserver(this);

                    // Clears the dimming set before the request was sent.
                    me.setLoading(me.recyclerView, me.progressBar, false);

                    if (user != null) {
                        // On error the message is shown and nothing else changes. On success the
                        // setupView observer receives the same user and rebuilds the rows.
                        if (user.error != null) {
                            Toast.makeText(me,  user.error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                            return;
                        }
                    }

                } else {
                    me.pending = true;
                    viewModel1.updateUser(token1, secret1, service1, redirectUrl1, userJson1);
                }

            }
        });


    }

    /**
     * True from the updateUser call until the next emission of the user LiveData.
     */
    private boolean pending = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exitAnimationEnabled = true;
    }

    /**
     * Runs once views are bound. The null checks let the gesture detector and adapter be reused if
     * it is called again.
     */
    void setupView() {

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.account_link_social_media);
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        // Starts with all slots null, so getItemCount reports zero rows until buildServices fills
        // them.
        services = new ServiceItem[4];

        MeViewModel viewModel = ViewModelProviders.of(this).get(MeViewModel.class);

        viewModel.get().observe(this, new Observer<LiveDataModel<User>>() {
            @Override
            public void onChanged(LiveDataModel<User> listModel) {
                if (listModel != null) {
                    if (listModel.value != null) {
                        // The order matters: user is stored first, then the rows are rebuilt from
                        // it, and only then is the adapter told to redraw.
                        user = listModel.value;
                        buildServices();
                        adapter.notifyDataSetChanged();

                        // Also ends the dimming started by disconnectService.
                        setLoading(recyclerView, progressBar, false);
                    }
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnItemTouchListener(this);
        recyclerView.setHasFixedSize(true);

        if (adapter == null) {
            adapter = new RecyclerView.Adapter() {

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                    View view;
                    view = LayoutInflater.from(viewGroup.getContext()).
                                    inflate(R.layout.list_item_social_media, viewGroup, false);

                    return new RecyclerView.ViewHolder(view) {};
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
                    ServiceItem item = services[i];
                    ImageView imageView = viewHolder.itemView.findViewById(R.id.icon);
                    // The icon comes from the slot that matches the row's position, so the row
                    // order follows the services array.
                    imageView.setImageDrawable(viewHolder.itemView.getContext().getResources().getDrawable(item.iconRes));

                    TextView textView = viewHolder.itemView.findViewById(R.id.text);
                    textView.setText(viewHolder.itemView.getContext().getString(item.titleRes));
                }

                @Override
                public int getItemCount() {
                    // buildServices fills all four slots together, so a non-null first slot means
                    // the array is complete and all four rows are shown.
                    return services[0] == null ? 0 : services.length;
                }

                @Override
                public long getItemId(int position) {
                    // Each row keeps its slot, so the position works as a stable id.
                    return position;
                }
            };

            adapter.setHasStableIds(true);
        }

        recyclerView.setAdapter(adapter);

    }

    /**
     * Clears all four slots, marks each recognised auth vector as connected, then fills the
     * remaining slots with unconnected defaults. For example, ["Twitter", "GooglePlus"] gives a
     * connected Twitter row and a Google row connected under the name GooglePlus, which is what
     * disconnect then sends. Facebook and Apple become "connect" rows. Unrecognised vectors are
     * ignored, and a repeated vector simply overwrites its own slot.
     */
    void buildServices() {
        if (user == null) {
            return;
        }

        if (services == null) {
            return;
        }

        String[] authVectors = user.getAuthVectors();

        services[3] = null;
        services[2] = null;
        services[1] = null;
        services[0] = null;

        if (authVectors != null && authVectors.length > 0) {
            for (String vector : authVectors) {
                if (vector.equals("Facebook")) {
                    services[0] = new ServiceItem(vector, R.string.connected_facebook, R.drawable.ic_sns_facebook, true);
                }
                else if (vector.equals("Twitter")) {
                    services[1] = new ServiceItem(vector, R.string.connected_twitter, R.drawable.ic_sns_twitter, true);
                }
                else if (vector.equals("Google")) {
                    services[2] = new ServiceItem(vector, R.string.connected_google, R.drawable.ic_sns_google, true);
                }
                else if (vector.equals("GooglePlus")) {
                    services[2] = new ServiceItem(vector, R.string.connected_google, R.drawable.ic_sns_google, true);
                }
                else if (vector.equals("Apple")) {
                    services[3] = new ServiceItem(vector, R.string.connected_apple, R.drawable.ic_sns_apple, true);
                }
            }

            if (services[0] == null) {
                services[0] = new ServiceItem("Facebook", R.string.connect_facebook, R.drawable.ic_sns_facebook, false);
            }

            if (services[1] == null) {
                services[1] = new ServiceItem("Twitter", R.string.connect_twitter, R.drawable.ic_sns_twitter, false);
            }

            if (services[2] == null) {
                services[2] = new ServiceItem("Google", R.string.connect_google, R.drawable.ic_sns_google, false);
            }

            if (services[3] == null) {
                services[3] = new ServiceItem("Apple", R.string.connect_apple, R.drawable.ic_sns_apple, false);
            }
        } else {

            services[0] = new ServiceItem("Facebook", R.string.connect_facebook, R.drawable.ic_sns_facebook, false);
            services[1] = new ServiceItem("Twitter", R.string.connect_twitter, R.drawable.ic_sns_twitter, false);
            services[2] = new ServiceItem("Google", R.string.connect_google, R.drawable.ic_sns_google, false);
            services[3] = new ServiceItem("Apple", R.string.connect_apple, R.drawable.ic_sns_apple, false);

        }
    }

    /**
     * Called by the home-button handler in the subclass and runs the superclass back-press
     * behaviour.
     */
    void goBack() {
        super.onBackPressed();
    }
}
