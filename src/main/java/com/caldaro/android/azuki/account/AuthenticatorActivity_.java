/*
 * Concrete form of the login gate that the authenticator launches. It reads the response, account
 * type, request type, request code and main tab from intent extras, and it restores the response,
 * account type and waiting flag from saved state. Both happen before the parent onCreate, so the
 * gate logic sees them. After setting the blank layout it finds the progress bar and shows it.
 * IntentBuilder_ writes the same extra keys that readIntentExtras reads.
 */
package com.caldaro.android.azuki.account;

import android.accounts.AccountAuthenticatorResponse;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.main.data.MainTab;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

public final class AuthenticatorActivity_ extends InjectableAuthenticatorActivity implements HasViews, OnViewChangedListener {
    /**
     * The notifier that tells this activity when its content view is set, which triggers
     * onViewChanged.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> objectsByClass = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current while the parent onCreate runs and then restores
        // the previous one, so the registration done in initInjection goes to injectionHelper.
        OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(helper);
        // Set after the notifier is restored. setContentView notifies injectionHelper directly,
        // which calls onViewChanged.
        setContentView(R.layout.activity_blank);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        // Saved state is applied after the extras, so on recreation response and accountType come
        // from the saved bundle even when the intent also carries them.
        restoreState(savedInstanceState);
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("response")) {
                this.response = ((AccountAuthenticatorResponse) bundle.getParcelable("response"));
            }
            if (bundle.containsKey("accountType")) {
                this.accountType = bundle.getString("accountType");
            }
            if (bundle.containsKey("requestType")) {
                // Read as Serializable because the builder stores requestType as a boxed Integer.
                this.requestType = (Integer) bundle.getSerializable("requestType");
            }
            if (bundle.containsKey("requestCode")) {
                // Stays 0 when the extra is absent.
                this.requestCode = bundle.getInt("requestCode");
            }
            if (bundle.containsKey("mainTab")) {
                this.mainTab = (MainTab) bundle.getSerializable("mainTab");
            }
        }
    }

    private void restoreState(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Unlike the extras, these are read without containsKey, so a missing key sets the field
        // to null or false.
        this.response = ((AccountAuthenticatorResponse) bundle.getParcelable("response"));
        this.accountType = bundle.getString("accountType");
        // Restoring this flag keeps onStart from launching login again after recreation while a
        // login result is still pending.
        this.waitingResults = bundle.getBoolean("waitingResults");
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable("response", this.response);
        savedInstanceState.putString("accountType", this.accountType);
        savedInstanceState.putBoolean("waitingResults", this.waitingResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4 is turned into this activity's result; results for other codes are
        // left to the parent's handling.
        if (requestCode == 4) {
            finishWithResult(resultCode, data);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Runs after each setContentView and expects the layout to hold a ProgressBar with id
        // progress_bar.
        this.progressBar = ((ProgressBar) finder.internalFindViewById(R.id.progress_bar));
        showProgress();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads the extras but does not run the gate by itself; onStart uses the
        // updated fields the next time it runs.
        readIntentExtras();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, AuthenticatorActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AuthenticatorActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Starts from the fragment when one was given, otherwise from an activity context for a
         * result. A plain context cannot receive results, so it just starts the activity and the
         * request code goes unused.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if ((this.context instanceof Activity)) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }

        /**
         * Each setter writes the key that readIntentExtras looks up, so renaming a key on one side
         * breaks the other.
         */
        public IntentBuilder_ withResponse(AccountAuthenticatorResponse response) {
            return super.extra("response", response);
        }

        public IntentBuilder_ withAccountType(String accountType) {
            return super.extra("accountType", accountType);
        }

        public IntentBuilder_ withRequestType(Integer requestType) {
            return super.extra("requestType", requestType);
        }

        public IntentBuilder_ withRequestCode(int requestCode) {
            return super.extra("requestCode", requestCode);
        }

        public IntentBuilder_ withMainTab(MainTab mainTab) {
            return super.extra("mainTab", mainTab);
        }
    }
}
