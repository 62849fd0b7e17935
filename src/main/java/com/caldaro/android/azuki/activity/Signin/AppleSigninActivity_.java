/*
 * Wires AppleSigninActivity to its intent extras, saved state and layout through the
 * AndroidAnnotations view notifier. onCreate reads requestCode into mode before the parent's
 * onCreate, then sets the layout. Each setContentView variant fires onViewChanged, which looks up
 * the views and opens the sign-in dialog. IntentBuilder_ lets a caller put requestCode into the
 * intent and start the activity for a result.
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

import com.caldaro.android.Azuki.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppleSigninActivity_
    extends AppleSigninActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Registers this as a listener on the notifier that onCreate has just installed, then loads
     * mode from the intent and then from any saved state, so the saved value wins.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        restoreSavedInstanceState_(savedInstanceState);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("requestCode")) {
                mode = extras_.getInt("requestCode");
            }
        }
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // getInt gives 0 if the key is missing, and 0 matches neither mode 1 nor mode 2.
        mode = savedInstanceState.getInt("requestCode");
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around the parent's onCreate and put back right
        // after, so listeners registered meanwhile go to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, so the sign-in dialog opens during onCreate.
        setContentView(2131558461);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("requestCode", mode);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent reloads mode from its requestCode extra.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        container = ((ViewGroup) hasViews.internalFindViewById(R.id.container));
        ProgressBar progress = ((ProgressBar) hasViews.internalFindViewById(2131362490));
        // Runs on every setContentView call, so each new layout opens a fresh dialog; onCreate
        // sets the layout once.
        showAppleLogin();
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<AppleSigninActivity_.IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, AppleSigninActivity_.class);
        }

        /**
         * Stored under the key injectExtras_ reads into mode; 1 signs in, 2 returns the raw
         * result.
         */
        public AppleSigninActivity_.IntentBuilder_ requestCode(int requestCode) {
            return super.extra("requestCode", requestCode);
        }

        /**
         * Starts from the fragment if one is set, otherwise from an Activity context with
         * lastOptions; from any other context the activity is started plainly and no result comes
         * back.
         */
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
