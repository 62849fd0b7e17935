package com.caldaro.android.Azuki.Activity.Signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.stripe.android.R;

import k.a.a.b.e_2;
import k.a.a.d.c_2;

/**
 * Fills mode from the "requestCode" extra or saved state, and opens the Apple dialog once the
 * layout views are looked up.
 */
public final class AppleSigninActivity_
    extends AppleSigninActivity
    implements k.a.a.d.a_2, k.a.a.d.b_2
{


    private final k.a.a.d.c_2 onViewChangedNotifier_ = new k.a.a.d.c_2();

    private void init_(Bundle savedInstanceState) {
        c_2.b(this);
        injectExtras_();
        restoreSavedInstanceState_(savedInstanceState);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("requestCode")) {
                // mode is the request code the caller started with, so callers must use 1 or 2 for
                // the result to be handled.
                mode = extras_.getInt("requestCode");
            }
        }
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // After recreation, the saved value replaces the one read from extras.
        mode = savedInstanceState.getInt("requestCode");
    }

    @Override
    public <T extends View> T j(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs before super.onCreate so mode is already set when the base class runs.
        c_2 previousNotifier = c_2.c(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousNotifier);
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
        onViewChangedNotifier_.a(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Extras are read again, so a new intent can change mode.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void s(k.a.a.d.a_2 hasViews) {
        container = ((ViewGroup) hasViews.j(R.id.container));
        ProgressBar progress = ((ProgressBar) hasViews.j(2131362490));
        // The Apple dialog is opened from here, after the views are looked up.
        showAppleLogin();
    }

    public static class IntentBuilder_
        extends k.a.a.b.a_2<AppleSigninActivity_.IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, AppleSigninActivity_.class);
        }

        public AppleSigninActivity_.IntentBuilder_ requestCode(int requestCode) {
            return super.b("requestCode", requestCode);
        }

        @Override
        public e_2 k(int requestCode) {
            if (fragment_ != null) {
                fragment_.startActivityForResult(b, requestCode);
            } else {
                // Non-activity contexts start without a request code, so no result comes back to
                // them.
                if (a instanceof Activity) {
                    androidx.core.app.a_2.u(((Activity) a), b,
                            requestCode, c);
                } else {
                    a.startActivity(b);
                }
            }
            return new e_2(a);
        }

    }

}
