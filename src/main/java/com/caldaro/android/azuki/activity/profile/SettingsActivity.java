/*
 * Settings screen that shows a fixed list of header, link and action rows and dispatches each
 * single tap by the row's key. setupViews, which runs once views are bound, caches the user from
 * MeViewModel with a one-shot observer. It also fills items on the first call and installs an
 * adapter whose view type is each item's type. onInterceptTouchEvent maps a tap to another
 * activity, the browser, a clipboard copy or a dialog. Confirming a dialog leads to
 * resendVerificationEmail or deleteAccount. Each of these waits for a non-null user, runs a
 * UserController request on the io scheduler and reports on the main thread while the list is
 * dimmed.
 */
package com.caldaro.android.Azuki.Activity.profile;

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

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.azuki.AppNavigator;
import com.caldaro.android.azuki.data.controller.UserController;
import com.caldaro.android.Azuki.Model.SettingsItem;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.view.model.LiveDataModel;
import com.caldaro.android.azuki.viewmodel.MeViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Locale;

public class SettingsActivity extends BaseActivity implements RecyclerView.OnItemTouchListener {
    protected RecyclerView.Adapter adapter;
    protected GestureDetector gestureDetector;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    /**
     * Copied into exitAnimationEnabled only in onCreate, so changes made afterwards do not affect
     * the exit animation.
     */
    protected boolean wasSlidedIn;
    /**
     * Read by copyFirebaseToken; an empty string produces a toast instead of a copy.
     */
    protected String firebaseToken;
    protected User user;
    /**
     * Rows in display order; an item's index here is both its adapter position and its item id.
     */
    private ArrayList<SettingsItem> items = new ArrayList<>();

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the parent's onCreate still sees the previous
        // exitAnimationEnabled value.
        exitAnimationEnabled = wasSlidedIn;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, final MotionEvent e) {
        View child = this.recyclerView.findChildViewUnder(e.getX(), e.getY());
        // With only onSingleTapUp returning true, the detector reports true only at the end of a
        // tap, so scrolling is left to the list.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            int currentPosition = recyclerView.getChildAdapterPosition(child);
            // The bounds check rejects NO_POSITION (-1) and any position past the list.
            if (items.size() > currentPosition && currentPosition >= 0) {
                final SettingsItem item = items.get(currentPosition);
                // Header and spacer rows (type 0) are not clickable
                if (item.getType() == 0) return false;

                final Intent intent;
                // Type 1 and 2 rows are dispatched by key; a key without a case reaches the final
                // return false, so the touch is not consumed.
                switch (item.getKey()) {
                    case socialMedia:
                        // launchActivity comes from BaseActivity; each target screen gets an
                        // intent with no extras.
                        intent = new SocialMediaActivity_.IntentBuilder_(this).get();
                        launchActivity(intent);
                        return true;
                    case changePassword:
                        // changePassword opens no screen; it asks the user to confirm sending a
                        // reset email.
                        showResendVerificationDialog();
                        return true;
                    case changeEmail:
                        intent = new ChangeEmailActivity_.IntentBuilder_(this).get();
                        launchActivity(intent);
                        return true;
                    case privacy:
                        intent = new PrivacySelectionActivity_.IntentBuilder_(this).get();
                        launchActivity(intent);
                        return true;
                    case country:
                        intent = new CountryOfResidenceActivity_.IntentBuilder_(this).get();
                        launchActivity(intent);
                        return true;
                    case about:
                        intent = new AboutActivity_.IntentBuilder_(this).get();
                        launchActivity(intent);
                        return true;
                    case help: {
                        Uri intentUri;
                        // Locale.equals compares language and country, so only a default locale of
                        // exactly ja_JP picks the first page; plain ja and every other locale get
                        // the second.
                        if (Locale.JAPAN.equals(Locale.getDefault())) {
                            intentUri = Uri.parse("https://help.example/");
                        } else {
                            intentUri = Uri.parse("https://help.example/customer/en/portal/articles.html");
                        }
                        final Intent browserIntent = new Intent(Intent.ACTION_VIEW, intentUri);
                        startActivity(browserIntent);
                        return true;
                    }
                    case copy_firebase_token:
                        copyFirebaseToken();
                        return true;
                    case delete:
                        // The analytics event is logged as soon as the row is tapped, before the
                        // user confirms anything.
                        com.caldaro.android.azuki.analytics.AnalyticsService.logEvent("app_delete_account", null);
                        showDeleteAccountDialog();
                        return true;
                }
            }
        }
        return false;

    }

    void setupViews() {
        // The observer removes itself on the first non-null value, so user is a snapshot from that
        // moment and is not refreshed later; null values leave the observer registered.
        ViewModelProviders.of(this).get(MeViewModel.class).get().observe(this, new Observer<LiveDataModel<User>>() {
            @Override
            public void onChanged(LiveDataModel<User> model) {
                if (model != null && model.value != null) {
                    ViewModelProviders.of(SettingsActivity.this).get(MeViewModel.class).get().removeObserver(this);
                    SettingsActivity.this.user = model.value;
                }
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(2131888742);

        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        // Only the first call fills items, so repeated setupViews calls do not duplicate rows.
        if (items.size() == 0) {
            populateItems();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnItemTouchListener(this);
        recyclerView.setHasFixedSize(true);
        if (adapter == null) {
            adapter = new RecyclerView.Adapter() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    final View view;
                    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    // Type 3 returns early with its own layout. Types 0, 1 and 2 inflate their
                    // layouts and share the return below. Any other type falls to default and gets
                    // the type-1 layout.
                    switch (viewType) {
                        case 3: {
                            view = inflater.inflate(2131558577, parent, false);
                            return new RecyclerView.ViewHolder(view) {
                            };
                        }
                        case 0: {
                            view = inflater.inflate(2131558578, parent, false);
                            break;
                        }
                        case 2: {
                            view = inflater.inflate(2131558582, parent, false);
                            break;
                        }
                        default:
                        case 1: {
                            view = inflater.inflate(2131558579, parent, false);
                            break;
                        }
                    }

                    return new RecyclerView.ViewHolder(view) {
                    };
                }

                @Override
                public int getItemViewType(int position) {
                    // The view type is the third SettingsItem constructor argument given in
                    // populateItems.
                    return items.get(position).getType();
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    SettingsItem item = items.get(position);
                    ((TextView) holder.itemView.findViewById(R.id.text)).setText(item.getText());
                }


                @Override
                public int getItemCount() {
                    return items.size();
                }

                @Override
                public long getItemId(int position) {
                    // Using the position as a stable id holds because items is not changed after
                    // populateItems.
                    return position;
                }
            };
            adapter.setHasStableIds(true);
        }
        recyclerView.setAdapter(adapter);
    }

    void goBack() {
        // Calls BaseActivity's back handling directly; used for the Up button.
        super.onBackPressed();
    }

    void finishWithResult(int resultCode, Intent intent) {
        this.setResult(10);
        this.finish();
    }

    private void deleteAccount() {
        // Dims the list at 0.5 and shows progress; every outcome below clears the loading state.
        setLoadingDimmed(recyclerView, progressBar, true, 0.5f);

        // Waits for the current or next non-null user and then unregisters, so one confirmation
        // leads to at most one check and one request.
        ViewModelProviders.of(this).get(MeViewModel.class).get().observe(this, new Observer<LiveDataModel<User>>() {
            @Override
            public void onChanged(LiveDataModel<User> model) {
                if (model != null && model.value != null) {
                    ViewModelProviders.of(SettingsActivity.this).get(MeViewModel.class).get().removeObserver(this);
                    User user = model.value;
                    // Deletion is blocked while the user administers any pod or hosts any event.
                    // For example, getNumAdminPods 1 with getNumHostingEvents 0 shows this dialog,
                    // whose positive button opens a URL read from a string resource.
                    if (user.getNumAdminPods() > 0 || user.getNumHostingEvents() > 0) {
                        setLoading(recyclerView, progressBar, false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                        builder.setMessage(2131886216);
                        builder.setPositiveButton(2131886305, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri intentUri = Uri.parse(getString(2131886214));
                                final Intent browserIntent = new Intent(Intent.ACTION_VIEW, intentUri);
                                startActivity(browserIntent);
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton(2131886243, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        // Not cancelable, so the dialog closes only through one of its two
                        // buttons.
                        builder.setCancelable(false);
                        builder.create().show();
                        return;
                    }
                    // The request runs on the io scheduler and its results arrive on the main
                    // thread. Success clears loading and opens the authenticator with argument 2;
                    // failure shows the throwable's message in a long toast.
                    disposables.add(UserController.deleteUser(user.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            setLoading(recyclerView, progressBar, false);
                            AppNavigator.openAuthenticator(SettingsActivity.this, 2);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            setLoading(recyclerView, progressBar, false);
                            Toast.makeText(SettingsActivity.this, throwable.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }));

                }
            }
        });
    }

    private void resendVerificationEmail() {
        setLoadingDimmed(recyclerView, progressBar, true, 0.5f);
        ViewModelProviders.of(this).get(MeViewModel.class).get().observe(this, new Observer<LiveDataModel<User>>() {
            @Override
            public void onChanged(LiveDataModel<User> model) {
                if (model != null && model.value != null) {
                    ViewModelProviders.of(SettingsActivity.this).get(MeViewModel.class).get().removeObserver(this);
                    User user = model.value;
                    // A user with no email gets a short toast and loading is cleared; no request
                    // is sent.
                    if (user.getEmail() == null) {
                        Toast.makeText(SettingsActivity.this, 2131888632, Toast.LENGTH_SHORT).show();
                        setLoading(recyclerView, progressBar, false);
                    } else {
                        // requestPasswordReset takes no arguments; success and failure both clear
                        // loading before their toast.
                        disposables.add(UserController.requestPasswordReset()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object object) throws Exception {
                                        setLoading(recyclerView, progressBar, false);
                                        Toast.makeText(SettingsActivity.this, 2131888617, Toast.LENGTH_LONG).show();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable error) throws Exception {
                                        setLoading(recyclerView, progressBar, false);
                                        Toast.makeText(SettingsActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                }));
                    }
                }
            }
        });
    }

    /**
     * Rows in display order; the third argument is the view type. Type 0 rows are headers or
     * spacers, and the two empty-key spacers share one label. Types 1 and 2 are tappable rows with
     * different layouts.
     */
    private void populateItems() {
        items.add(new SettingsItem(SettingsItem.SettingsKey.account, 2131886128, 0));
        items.add(new SettingsItem(SettingsItem.SettingsKey.socialMedia, 2131888465, 1));
        items.add(new SettingsItem(SettingsItem.SettingsKey.changePassword, 2131886227, 1));
        items.add(new SettingsItem(SettingsItem.SettingsKey.changeEmail, 2131886225, 1));

        items.add(new SettingsItem(SettingsItem.SettingsKey.settings, 2131888742, 0));
        items.add(new SettingsItem(SettingsItem.SettingsKey.privacy, 2131888641, 1));
        items.add(new SettingsItem(SettingsItem.SettingsKey.country, 2131886311, 1));

        items.add(new SettingsItem(SettingsItem.SettingsKey.empty, 2131886548, 0));
        items.add(new SettingsItem(SettingsItem.SettingsKey.about, 2131886122, 1));
        items.add(new SettingsItem(SettingsItem.SettingsKey.help, 2131886643, 2));
        items.add(new SettingsItem(SettingsItem.SettingsKey.empty, 2131886548, 0));

        items.add(new SettingsItem(SettingsItem.SettingsKey.delete, 2131886526, 2));

    }

    /**
     * Not cancelable, so back and outside touches do not close it; OK starts
     * resendVerificationEmail before cancelling the dialog.
     */
    private void showResendVerificationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(2131886290);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                resendVerificationEmail();
                dialog.cancel();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    private void copyFirebaseToken() {
        // An empty token gets a long toast and leaves the clipboard untouched.
        if (firebaseToken.isEmpty()) {
            Toast.makeText(this, "Firebase Token Unavailable, please restart app", Toast.LENGTH_LONG).show();
            return;
        }

        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Firebase Token", firebaseToken);
        // setPrimaryClip replaces whatever the clipboard held before.
        clipboard.setPrimaryClip(clip);

        Toast.makeText(this, "Firebase Token: " + firebaseToken + " COPIED!", Toast.LENGTH_LONG).show();
    }

    /**
     * The first of two steps: confirming here runs deleteAccount, which may still refuse with its
     * own dialog.
     */
    private void showDeleteAccountDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(2131886291);
        builder.setMessage(2131886527);
        builder.setPositiveButton(2131888876, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteAccount();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }
}
