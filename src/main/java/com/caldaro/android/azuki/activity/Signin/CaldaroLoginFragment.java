/*
 * Shows a login form that can be prefilled with an email, a password or an error message passed as
 * fragment arguments, and forwards user actions to the host activity. The factory methods store
 * these values in the arguments Bundle, onCreate copies them into fields, and onCreateView uses
 * them to fill the inflated views. onAttach binds the host activity as the interactions callback
 * and onDetach clears it, so attemptLogin and onSignupClicked only reach the host while the
 * fragment is attached. Input is checked locally before onLoginAttempt is called.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.caldaro.android.azuki.peatixenvironment.Polyfill;
import com.caldaro.android.Azuki.R;

public class CaldaroLoginFragment extends Fragment
{
    protected EditText emailField;
    protected EditText passwordField;
    protected ProgressBar progressBar;
    protected Button loginButton;
    protected Button signupButton;

    private CaldaroLoginFragment$LoginFragmentInteractions interactions;

    private String defaultEmail;
    private String defaultPassword;
    private String errorMessage;

    /**
     * Either argument may be null; a null value is not stored, so onCreate later reads null for
     * that key and onCreateView falls back to the Polyfill defaults.
     */
    public static CaldaroLoginFragment newInstance(String email, String password)
    {
        CaldaroLoginFragment fragment = new CaldaroLoginFragment();
        Bundle args = new Bundle();
        if (email != null) args.putString("DEFAULT_EMAIL", email);
        if (password != null) args.putString("DEFAULT_PASSWORD", password);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Prefills the email and shows the error on the password field instead of prefilling a
     * password; because no password argument is stored, onCreateView fills the password from
     * Polyfill.getDefaultPassword.
     */
    public static CaldaroLoginFragment newErrorInstance(String email, String error)
    {
        CaldaroLoginFragment fragment = new CaldaroLoginFragment();
        Bundle args = new Bundle();
        if (email != null) args.putString("DEFAULT_EMAIL", email);
        if (error != null) args.putString("ERROR_MESSAGE", error);
        fragment.setArguments(args);
        return fragment;
    }

    public CaldaroLoginFragment()
    {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Arguments are absent when the fragment was built with the plain constructor, and all
        // three fields then stay null.
        if (args != null)
        {
            defaultEmail = args.getString("DEFAULT_EMAIL");
            defaultPassword = args.getString("DEFAULT_PASSWORD");
            errorMessage = args.getString("ERROR_MESSAGE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_caldaro_login, container, false);

        try
        {
            emailField = (EditText) root.findViewById(R.id.email);
            if (emailField != null)
            {
                // An explicit email wins; otherwise the Polyfill default is used only if the field
                // is still empty, which keeps any text the field already holds.
                if (defaultEmail != null)
                {
                     emailField.setText(defaultEmail);
                }
                else if (emailField != null && TextUtils.isEmpty(emailField.getText()))
                {
                    emailField.setText(Polyfill.getDefaultEmail());
                }
            }

            passwordField = (EditText) root.findViewById(R.id.password);
            if (passwordField != null)
            {
                if (defaultPassword != null)
                {
                    passwordField.setText(defaultPassword);
                }

                // Runs even after a supplied password, so a null argument and an empty one both
                // end with the Polyfill default.
                if (TextUtils.isEmpty(passwordField.getText()))
                {
                    passwordField.setText(Polyfill.getDefaultPassword());
                }

                // The error is attached to the password field and focused so it shows as soon as
                // the form appears.
                if (errorMessage != null)
                {
                    passwordField.setError(buildErrorText(errorMessage));
                    passwordField.requestFocus();
                }
            }

            progressBar = (ProgressBar) root.findViewById(R.id.progress);
            loginButton = (Button) root.findViewById(R.id.button_login);
            // The listener objects are given this fragment so that clicks can be routed back to
            // it.
            loginButton.setOnClickListener(new CaldaroLoginFragment$LoginClickListener(this));
            signupButton = (Button) root.findViewById(R.id.button_signup);
            signupButton.setOnClickListener(new CaldaroLoginFragment$SignupClickListener(this));
        }
        catch (Exception e)
        {
            // Any failure while binding views is logged rather than thrown, and the inflated root
            // is still returned.
            timber.log.Timber.e(e, "CaldaroLoginFragment.onCreateView failed");
        }

        return root;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            // The host activity must implement the interactions interface; the rethrown exception
            // names the activity so the problem is clear.
            interactions = (CaldaroLoginFragment$LoginFragmentInteractions) activity;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString() + " must implement LoginFragmentInteractions");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // With the reference cleared, clicks that arrive after detach are dropped by the null
        // checks instead of calling an activity that is gone.
        interactions = null;
    }

    private Spanned buildErrorText(String text)
    {
        // Wraps the message in a white font tag and parses it as HTML, so the error popup text
        // renders white.
        return Html.fromHtml("<font color='#FFFFFF'>" + text + "</font>");
    }

    /**
     * Checks the email first and then the password, and stops at the first problem so only one
     * error shows. For example, an email with password "abc1234" (7 characters) fails the length
     * rule, while "abc12345" passes and goes to onLoginAttempt.
     */
    void attemptLogin()
    {
        // Reset errors
        emailField.setError(null);
        passwordField.setError(null);

        // Store values at the time of the login attempt.
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();

        // Check for a valid email address first, then for a valid password.
        if (TextUtils.isEmpty(email))
        {
            emailField.setError(buildErrorText(getString(R.string.signin_error_missing_email)));
            emailField.requestFocus();
        }
        else if (TextUtils.isEmpty(password) || password.length() < 8)
        {
            passwordField.setError(buildErrorText(getString(R.string.signin_error_short_password)));
            passwordField.requestFocus();
        }
        else
        {
            // The attempt is dropped silently when the fragment is detached.
            if (interactions != null)
            {
                interactions.onLoginAttempt(email, password);
            }
        }
    }

    /**
     * Clears any validation errors and asks the host for sign-up, without checking the entered
     * values or passing them on.
     */
    void onSignupClicked()
    {
        emailField.setError(null);
        passwordField.setError(null);

        String email = emailField.getText().toString();

        if (interactions != null)
        {
            interactions.onSignupRequested();
        }
    }


}
