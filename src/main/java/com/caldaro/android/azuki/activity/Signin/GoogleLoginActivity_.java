/*
 * Feeds GoogleLoginActivity its intent extras, saved state, views and activity results through the
 * AndroidAnnotations view notifier. Extras are read before the parent's onCreate, so
 * savedCredential is already set when the sign-in options are built. accountMode comes from the
 * requestCode extra and is kept across recreation. onActivityResult sends request code 0 to
 * onSignInResult and 3 to onCredentialSaved. IntentBuilder_ lets a caller set both extras and
 * start the activity for a result.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.credentials.Credential;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoogleLoginActivity_
        extends GoogleLoginActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Registers this as a listener on the notifier onCreate has just installed, then loads the
     * extras and then any saved state, so a saved accountMode wins.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        restoreSavedInstanceState_(savedInstanceState);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("credentialFromSmartlock")) {
                // Read back as the Parcelable the builder stored; a missing key leaves the field
                // unchanged.
                savedCredential = ((Credential) extras_.getParcelable("credentialFromSmartlock"));
            }
            if (extras_.containsKey("requestCode")) {
                accountMode = extras_.getInt("requestCode");
            }
        }
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // Only accountMode is restored here; savedCredential is read again from the intent. getInt
        // gives 0 if the key is missing.
        accountMode = savedInstanceState.getInt("requestCode");
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around the parent's onCreate and put back right
        // after, so listeners registered meanwhile go to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

        // Setting the layout fills container and progressBar through onViewChanged. This comes
        // before onStart, whose silent attempt passes them to setLoading.
        setContentView(2131558461);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("requestCode", accountMode);
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {
        // The parent sees every result first; codes other than 0 and 3 get no further handling
        // here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0: {
                onSignInResult(resultCode, data);
                break;
            }
            case 3: {
                onCredentialSaved(resultCode, data);
                break;
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent reloads both extras into the fields.
        injectExtras_();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Only looks up views; sign-in starts from onStart, not from here.
        container = ((ViewGroup) hasViews.internalFindViewById(com.caldaro.android.Azuki.R.id.container));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(2131362490));
    }

    public static class IntentBuilder_
            extends org.androidannotations.api.builder.ActivityIntentBuilder<GoogleLoginActivity_.IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, GoogleLoginActivity_.class);
        }

        public GoogleLoginActivity_.IntentBuilder_ credentialFromSmartlock(Credential credential) {
            // Stored as a Parcelable under the key injectExtras_ reads into savedCredential.
            return super.extra("credentialFromSmartlock", credential);
        }

        public GoogleLoginActivity_.IntentBuilder_ requestCode(int requestCode) {
            // Stored under the key injectExtras_ reads into accountMode; 1 signs in on the server,
            // 2 returns the account.
            return super.extra("requestCode", requestCode);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult(((Activity) context), intent,
                            requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
