package com.caldaro.android.Azuki.Activity.Signin;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.caldaro.android.Azuki.R;

/**
 * Subclass that binds views and listeners for SignupActivity. Views are bound again on every
 * setContentView call.
 */
public final class SignupActivity_
        extends SignupActivity
        implements d.a.a.c.a_2, d.a.a.c.b_2 {

    private final d.a.a.c.c_2 viewHelper = new d.a.a.c.c_2();


    public void onCreate(Bundle savedInstanceState) {
        // viewHelper is made current only for super.onCreate, and the previous value is put back
        // afterwards.
        d.a.a.c.c_2 previous = d.a.a.c.c_2.a(viewHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        d.a.a.c.c_2.a(previous);
        // Runs after super.onCreate, so the view fields are null while the base onCreate runs.
        setContentView(R.layout.activity_signup);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        d.a.a.c.c_2.a((d.a.a.c.b_2) this);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.a((d.a.a.c.a_2) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.a((d.a.a.c.a_2) this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.a((d.a.a.c.a_2) this);
    }

    /**
     * Binds the fields and the submit listener, then sets up the action bar. The submit view is
     * optional, but attemptSignup uses the other views unchecked.
     */
    public void a(d.a.a.c.a_2 hasViews) {
        scrollView = ((ScrollView) hasViews.findViewById(R.id.signup_container));
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.progress));
        emailField = ((EditText) hasViews.findViewById(R.id.email));
        nicknameField = ((EditText) hasViews.findViewById(R.id.nickname));
        passwordField = ((EditText) hasViews.findViewById(R.id.password));
        View view = hasViews.findViewById(2131624220);
        if (view != null) {
            view.setOnClickListener(new SignupActivity_$1(this));
        }
        setupActionBar();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow cancels the same way back does, with result 2.
            case android.R.id.home:
                return cancelSignup();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 3, the credential save confirmation, is routed. Other codes end
            // after super.
            case 3:
                onCredentialResult(resultCode, data);
                break;
            default:
                break;
        }
    }
}
