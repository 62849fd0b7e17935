/*
 * Shows the account settings list and runs the actions behind its rows. A fixed list of
 * SettingsItem rows feeds a RecyclerView adapter whose view type picks the layout: 0 heading, 2
 * link, 3 switch, anything else a plain row. Taps are caught in onInterceptTouchEvent, and the
 * tapped row's key opens another screen, a dialog or the help page. Password reset and account
 * deletion go from a confirm dialog to MeViewModel's user LiveData, then to an RxJava request
 * whose outcome the listener classes handle on the main thread. Notification switches read and
 * write NotificationSettings through SettingsViewModel.
 */
package com.caldaro.android.azuki.profile.settings.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.schedulers.Schedulers;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.analytics.AnalyticsService;
import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.azuki.data.controller.UserController;
import com.caldaro.android.azuki.data.models.SettingsItem;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.Azuki.Activity.profile.SocialMediaActivity_;
import com.caldaro.android.azuki.profile.settings.AboutActivity_;
import com.caldaro.android.azuki.profile.settings.CountryOfResidenceActivity_;
import com.caldaro.android.azuki.profile.settings.PrivacySelectionActivity_;
import com.caldaro.android.azuki.profile.settings.data.NotificationSettings;
import com.caldaro.android.azuki.profile.settings.viewmodel.SettingsViewModel;
import com.caldaro.android.azuki.databinding.ActivitySettingsBinding;
import android.view.MenuItem;
import android.widget.CompoundButton;
import com.caldaro.android.azuki.view.model.LiveDataModel;
import com.caldaro.android.azuki.viewmodel.MeViewModel;

import java.util.ArrayList;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SettingsActivity
    extends Hilt_SettingsActivity
        implements RecyclerView.OnItemTouchListener {
    /**
     * Package-private so the request listeners can reach them to hide progress; onCreate sets them
     * from the binding before initView dereferences them.
     */
    RecyclerView recyclerView;
    ProgressBar progressBar;
    /**
     * Copied into exitAnimationEnabled in onCreate.
     */
    protected boolean activityWasSlidedIn;
    /**
     * Set by initView's observer from the first non-null user it receives.
     */
    protected User currentUser;
    protected String firebaseToken;
    /**
     * Filled once by populateSettingsItems; adapter positions and touch positions both index
     * straight into it.
     */
    private ArrayList<SettingsItem> settingsItems = new ArrayList<>();
    protected RecyclerView.Adapter adapter;
    /**
     * Reports true only on a single tap-up, which is what turns a touch into a row action.
     */
    protected GestureDetector gestureDetector;
    private SettingsViewModel settingsViewModel;
    /**
     * Null until the first successful load; switch rows are disabled and unchecked while it is
     * null.
     */
    private NotificationSettings notificationSettings;


    // Called once the views have been bound.
    void initView() {
        // The observer removes itself only after storing a user, so null models or null values
        // keep it waiting and only the first real user is kept.
        final Observer<LiveDataModel<User>> currentUserObserver = new Observer<LiveDataModel<User>>() {
            @Override
            public void onChanged(LiveDataModel<User> model) {
                if (model != null && model.value != null) {
                    // A ViewModelProvider on this activity returns the MeViewModel already stored
                    // for it, so this lookup reaches the same view model that was observed.
                    ViewModelProvider viewModelProvider = new ViewModelProvider(SettingsActivity.this);
                    viewModelProvider.get(MeViewModel.class)
                            .get()
                            .removeObserver(this);
                    currentUser = model.value;
                }
            }
        };
        ViewModelProvider viewModelProvider = new ViewModelProvider(SettingsActivity.this);
        // With the activity as lifecycle owner, LiveData delivers only while the activity is
        // started and drops the observer on destroy.
        viewModelProvider.get(MeViewModel.class).get().observe(this, currentUserObserver);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.account_settings);

        // These guards stop a repeated initView call from rebuilding the detector, the rows or the
        // adapter.
        if (this.gestureDetector == null) {
            this.gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        // Refilling on a later call would append a second copy of every row.
        if (settingsItems.size() == 0) {
            populateSettingsItems();
        }
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Lets onInterceptTouchEvent see each touch before the row views do.
        this.recyclerView.addOnItemTouchListener(this);
        recyclerView.setHasFixedSize(true);

        if (this.adapter == null) {
            this.adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public int getItemCount() {
                    // Each call reads settingsItems anew through getSettingsItems, so the adapter
                    // keeps no copy of its own.
                    return getSettingsItems(SettingsActivity.this).size();
                }

                @Override
                public long getItemId(int position) {
                    // Ids equal positions; with the fixed row order and stable ids, the row at
                    // index 8 gets id 8 on every bind.
                    return (long)position;
                }

                @Override
                public int getItemViewType(int position) {
                    return ((SettingsItem) getSettingsItems(SettingsActivity.this).get(position)).getType();
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    SettingsItem item = (SettingsItem) getSettingsItems(SettingsActivity.this).get(position);
                    TextView label = holder.itemView.findViewById(R.id.label);
                    label.setText(item.getText());
                    // Only switch rows have a toggle to bind. Every bind reads
                    // notificationSettings again, which is how notifyDataSetChanged refreshes
                    // them.
                    if (item.getType() == 3) bindNotificationSwitch(holder.itemView, item);
                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    View v = null;
                    // Switch rows return early with their own layout; all other rows share the
                    // resource choice below.
                    if (type == 3) {
                        // Create the Switch input element here
                        v =  inflater.inflate(R.layout.list_item_profile_item_switch, parent, false);

                        RecyclerView.ViewHolder vh = new RecyclerView.ViewHolder(v) {};
                        return vh;
                    }
                    // shared item type handler
                    int resId = R.layout.list_item_profile_setting_item;
                    // Example: type 0 gets the heading layout and type 2 the link layout, while
                    // type 1, or any other value, keeps the plain item layout.
                    if (type == 0) {
                        resId = R.layout.list_item_profile_setting_heading;
                    } else if (type == 2) {
                        resId = R.layout.list_item_profile_setting_link;
                    }
                    v =  inflater.inflate(resId, parent, false);

                    RecyclerView.ViewHolder vh = new RecyclerView.ViewHolder(v) {};
                    return vh;
                }
            };
            // Set before setAdapter, because RecyclerView throws IllegalStateException if stable
            // ids change while the adapter has registered observers.
            this.adapter.setHasStableIds(true);
        }
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Null when the touch falls between or outside rows.
        View view = this.recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (view != null && this.gestureDetector.onTouchEvent(e)) {
            // Can be NO_POSITION (-1) while the list is laying out; the range check below drops
            // it.
            int position = rv.getChildAdapterPosition(view);

            if (settingsItems.size() > position && position >= 0) {
                SettingsItem item = settingsItems.get(position);
                // Headings, including the two empty-key rows, never act on a tap; returning false
                // leaves the touch to the list.
                if (item.getType() == 0) { // header
                    return false;
                }
                // Keys without a case fall to default and return false. Example: a tap on the
                // messages row has key notification, so it passes through to that row's switch.
                switch (item.getKey()) {
                    case socialMedia: {
                        Intent intent = new Intent(SettingsActivity.this, SocialMediaActivity_.class);
                        launchActivity(intent);
                        break;
                    }

                    case changePassword: {
                        showChangePasswordDialog();
                        break;
                    }

                    case changeEmail: {
                        Intent changeEmailIntent = new Intent(this, ChangeEmailActivity.class);
                        launchActivity(changeEmailIntent);
                        break;
                    }
                    case privacy: {
                        PrivacySelectionActivity_.IntentBuilder_ builder = new PrivacySelectionActivity_.IntentBuilder_(this);
                        Intent intent = builder.get();
                        launchActivity(intent);
                        break;
                    }

                    case country: {
                        CountryOfResidenceActivity_.IntentBuilder_ builder = new CountryOfResidenceActivity_.IntentBuilder_(this);
                        Intent intent = builder.get();
                        launchActivity(intent);
                        break;
                    }

                    case about: {
                        AboutActivity_.IntentBuilder_ builder = new AboutActivity_.IntentBuilder_(this);
                        Intent intent = builder.get();
                        launchActivity(intent);
                        break;
                    }

                    case help: {
                        Uri uri;

                        // Locale.equals compares language, country and variant, so only a default
                        // of exactly ja_JP picks the first page; ja alone, or ja_JP with a
                        // variant, gets the second.
                        if (Locale.JAPAN.equals(Locale.getDefault())) {
                            uri = Uri.parse("https://help.service.example/");
                        } else {
                            uri = Uri.parse("https://help.service.example/customer/en/portal/articles.html");
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        break;
                    }

                    case copy_firebase_token: {
                        copyFirebaseToken();
                        break;
                    }

                    case delete: {
                        // Logged when the row is tapped, before the dialog, so cancelled attempts
                        // are counted too.
                        AnalyticsService.logEvent("app_delete_account", null);
                        showDeleteAccountDialog();
                        break;
                    }

                    default: {
                        return false;
                    }
                }
                // Returning true intercepts the gesture, so the remaining events go to the empty
                // onTouchEvent and the row itself never sees this tap.
                return true;
            }
        }

        return false;
    }

    /**
     * The dialog is not cancelable, so only OK or Cancel closes it; OK starts the reset before the
     * dialog closes.
     */
    private void showChangePasswordDialog() {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        dialogBuilder
                .setMessage(R.string.confirm_change_password)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        onChangePasswordConfirmed(SettingsActivity.this);
                        dialog.cancel();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * An empty token only shows a toast. Otherwise the token is put on the clipboard as plain text
     * labelled Firebase Token and echoed in a long toast.
     */
    private void copyFirebaseToken() {
        if(this.firebaseToken.isEmpty()) {
            Toast.makeText(this, "Firebase Token Unavailable, please restart app", Toast.LENGTH_LONG).show();
        } else {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Firebase Token", this.firebaseToken);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "Firebase Token: " + this.firebaseToken + " COPIED!", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Follows the same confirm pattern as the password dialog: it is not cancelable, and only the
     * yes button reaches startAccountDeletion.
     */
    private void showDeleteAccountDialog() {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        dialogBuilder
                .setTitle(R.string.confirm_delete_account)
                .setMessage(R.string.delete_account_message)
                .setPositiveButton(R.string.yes_delete, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        onDeleteAccountConfirmed(SettingsActivity.this);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Dims the list to half opacity and shows progress. The reset request is sent from the
     * observer once a user is available; the observer then stops, so later user updates send none.
     */
    void startPasswordChange() {
        toggleProgressWithAlpha(this.recyclerView, this.progressBar, true, 0.5f);
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        final LiveData<LiveDataModel<User>> me = viewModelProvider.get(MeViewModel.class).get();
        me.observe(this, new Observer<LiveDataModel<User>>() {
            @Override
            public void onChanged(LiveDataModel<User> model) {
                // requestPasswordReset is still called with null models; it returns early for
                // them, leaving the list dimmed until a user arrives.
                if (model != null && model.value != null) me.removeObserver(this);
                requestPasswordReset(model);
            }
        });
    }

    /**
     * Dims the list to half opacity. The lambda observer stays registered for the activity's
     * lifetime, so every non-null user value delivered while the activity is started reaches
     * requestAccountDeletion.
     */
    void startAccountDeletion() {
        toggleProgressWithAlpha(this.recyclerView, this.progressBar, true, 0.5f);
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        viewModelProvider.get(MeViewModel.class).get().observe(this, model -> requestAccountDeletion(model));
    }

    /**
     * The order fixes positions: 17 rows, from the account heading at 0 to delete at 16, with the
     * four switches at 8 to 11. Those four share the notification key and are told apart only by
     * their text resource, which bindNotificationSwitch and notificationSetting match on.
     */
    private void populateSettingsItems() {
        this.settingsItems.add(new SettingsItem(SettingsItem.SettingsKey.account, R.string.account, 0));
        this.settingsItems.add(new SettingsItem(SettingsItem.SettingsKey.socialMedia, R.string.account_link_social_media, 1));
        this.settingsItems.add(new SettingsItem(SettingsItem.SettingsKey.changePassword, R.string.change_password, 1));
        this.settingsItems.add(new SettingsItem(SettingsItem.SettingsKey.changeEmail, R.string.account_change_email_address, 1));
        this.settingsItems.add(new SettingsItem(SettingsItem.SettingsKey.settings, R.string.account_settings, 0));
        this.settingsItems.add(new SettingsItem(SettingsItem.SettingsKey.privacy, R.string.profile_privacy, 1));
        this.settingsItems.add(new SettingsItem(SettingsItem.SettingsKey.country, R.string.country_of_residence, 1));
        this.settingsItems.add(new SettingsItem(SettingsItem.SettingsKey.notification, R.string.notification_settings, 0));
        this.settingsItems.add(new SettingsItem(SettingsItem.SettingsKey.notification, R.string.notification_settings_orders, 3));
        this.settingsItems.add(new SettingsItem(SettingsItem.SettingsKey.notification, R.string.notification_settings_messages, 3));
        this.settingsItems.add(new SettingsItem(SettingsItem.SettingsKey.notification, R.string.notification_settings_recommendations, 3));
        this.settingsItems.add(new SettingsItem(SettingsItem.SettingsKey.notification, R.string.notification_settings_followed_groups, 3));
        this.settingsItems.add(new SettingsItem(SettingsItem.SettingsKey.empty, R.string.empty, 0));
        this.settingsItems.add(new SettingsItem(SettingsItem.SettingsKey.about, R.string.about_caldaro, 1));
        this.settingsItems.add(new SettingsItem(SettingsItem.SettingsKey.help, R.string.help_center, 2));
        this.settingsItems.add(new SettingsItem(SettingsItem.SettingsKey.empty, R.string.empty, 0));
        this.settingsItems.add(new SettingsItem(SettingsItem.SettingsKey.delete, R.string.delete_account, 2));
    }

    void requestPasswordReset(LiveDataModel model) {
        // A null model or value returns without touching the progress state.
        if (model == null || model.value == null) return;

        User curUser = (User)model.value;
        // With no email the reset is not sent: a short toast asks for one, and the progress is
        // hidden.
        if (curUser.getEmail() == null) {
            Toast.makeText(SettingsActivity.this, R.string.please_set_email, Toast.LENGTH_SHORT).show();
            toggleProgress(this.recyclerView, this.progressBar, false);
            return;
        }
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the listeners touch views; the subscription is added to disposables.
        disposables.add(
                UserController.requestPasswordReset()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PasswordResetSuccessListener(this), new PasswordResetErrorListener(this)));
    }

    void contactSupport(DialogInterface dialog, int which) {
        // The support address comes from a string resource, parsed as a URI and opened with
        // ACTION_VIEW; the dialog is dismissed after starting it.
        Uri uri = Uri.parse(getString(R.string.cancel_account_contact_support));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
        dialog.dismiss();
    }

    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    void requestAccountDeletion(LiveDataModel model) {
        if (model == null || model.value == null) return;
        User curUser = (User)model.value;
        // Example: a user with getNumAdminPods() 1 and getNumHostingEvents() 0 gets the progress
        // hidden, the support dialog and no delete request. Only when both counts are 0 is
        // deleteUser called with the user's id.
        if (curUser.getNumAdminPods() > 0 || curUser.getNumHostingEvents() > 0) {
            toggleProgress(this.recyclerView, this.progressBar, false);
            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            dialogBuilder
                    .setMessage(R.string.cannot_delete_organizer)
                    .setPositiveButton(R.string.contact_support, (dialog, which) -> contactSupport(dialog, which))
                    .setNegativeButton(R.string.close, (dialog, which) -> dismissDialog(dialog, which))
                    .setCancelable(false)
                    .create()
                    .show();
            return;
        }
        disposables.add(
                UserController.deleteUser(curUser.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AccountDeleteSuccessListener(this), new AccountDeleteErrorListener(this)));
    }

    void navigateBack() {
        super.onBackPressed();
    }

    void finishWithResult(int resultCode, Intent data) {
        // Reports result code 10 whatever resultCode and data hold, then closes the screen.
        setResult(10);
        finish();
    }

    /**
     * Static helpers used by the anonymous adapter and the dialog listeners.
     */
    static ArrayList getSettingsItems(SettingsActivity activity) { return activity.settingsItems; }
    static void onChangePasswordConfirmed(SettingsActivity activity) { activity.startPasswordChange(); }
    static void onDeleteAccountConfirmed(SettingsActivity activity) { activity.startAccountDeletion(); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection and super.onCreate run before activityWasSlidedIn is read. The binding's views
        // are assigned before initView, which dereferences them. observeNotificationSettings comes
        // after initView, and its observer still checks adapter for null.
        SettingsActivity_IntentBuilder.Companion.inject(this);
        super.onCreate(savedInstanceState);

        // hand the slide-in extra over to the base activity
        this.exitAnimationEnabled = this.activityWasSlidedIn;
        ActivitySettingsBinding binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.recyclerView = binding.recyclerView;
        this.progressBar = binding.progressBar;
        initView();
        observeNotificationSettings();
    }

    /** Reads the notification settings (SettingsViewModel) and redraws their switches. */
    void observeNotificationSettings() {
        settingsViewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        // On each emission, non-null data replaces notificationSettings, so an error response
        // keeps the last loaded values. An exception goes to handleCommonError, whose result is
        // not used, and then the whole list redraws so the switches rebind.
        settingsViewModel.getNotificationSettings().observe(this, response -> {
            if (response.getData() != null) {
                notificationSettings = response.getData();
            }
            if (response.getException() != null) {
                handleCommonError(response.getException().getException());
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
        // Starts the load after the observer is registered.
        settingsViewModel.loadNotificationSettings();
    }

    /** A notification row's switch shows and changes the setting its title names. */
    void bindNotificationSwitch(View row, SettingsItem item) {
        CompoundButton toggle = row.findViewById(R.id.toggle);
        NotificationSettings settings = notificationSettings;
        // Clearing the listener first stops setChecked below, and recycled views, from sending an
        // update for this row or a previously bound one.
        toggle.setOnCheckedChangeListener(null);
        toggle.setEnabled(settings != null);
        // Boolean.TRUE.equals treats a null setting as off.
        toggle.setChecked(settings != null && Boolean.TRUE.equals(notificationSetting(settings, item.getText())));
        toggle.setOnCheckedChangeListener((button, checked) -> {
            // Reads the settings at change time, not bind time, and sends nothing before the first
            // load.
            NotificationSettings current = notificationSettings;
            if (current == null) {
                return;
            }
            int text = item.getText();
            // Copies every field and replaces only the one for this row. Example: switching off
            // the messages row sends the current id, orders, recommendations, followed groups and
            // createdAt, with messages false. notificationSettings itself is not changed here.
            settingsViewModel.updateNotificationSettings(new NotificationSettings(current.getId(),
                    text == R.string.notification_settings_orders ? checked : current.getOrdersEnabled(),
                    text == R.string.notification_settings_messages ? checked : current.getMessagesEnabled(),
                    text == R.string.notification_settings_recommendations ? checked : current.getRecommendationsEnabled(),
                    text == R.string.notification_settings_followed_groups ? checked : current.getFollowedGroupsEnabled(),
                    current.getCreatedAt()));
        });
    }

    static Boolean notificationSetting(NotificationSettings settings, int text) {
        // Any text other than the first three resources falls through to the followed-groups
        // setting.
        if (text == R.string.notification_settings_orders) return settings.getOrdersEnabled();
        if (text == R.string.notification_settings_messages) return settings.getMessagesEnabled();
        if (text == R.string.notification_settings_recommendations) return settings.getRecommendationsEnabled();
        return settings.getFollowedGroupsEnabled();
    }

    /** The progress and error calls of the request listeners, on base.BaseActivity's members. */
    void toggleProgress(View content, ProgressBar progress, boolean visible) {
        setLoading(content, progress, visible);
    }

    void toggleProgressWithAlpha(View content, ProgressBar progress, boolean visible, float alpha) {
        // Same as toggleProgress, but the content is dimmed to alpha; the deletion and reset flows
        // pass 0.5f.
        setLoadingDimmed(content, progress, visible, alpha);
    }

    boolean handleCommonError(Throwable error) {
        // True means the base activity handled the error, and the listeners then skip their own
        // toast and progress reset.
        return handleError(error);
    }

    /** After an account deletion the sign-in screen returns with request code 2: leave settings. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            finishWithResult(resultCode, data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in initView goes back just as the back button does.
        if (item.getItemId() == android.R.id.home) {
            navigateBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Left empty: a child's request to disallow interception is not tracked here.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * Left empty: after onInterceptTouchEvent returns true, the rest of that gesture is consumed
     * with no further action.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }
}
