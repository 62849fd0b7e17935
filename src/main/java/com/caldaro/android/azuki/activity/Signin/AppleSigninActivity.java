/*
 * Runs Sign in with Apple in a WebView inside a dialog and turns the callback into an activity
 * result. showAppleLogin builds the authorize URL and gives the client id and encoded redirect URL
 * to AppleWebViewClient, which reports back through onAuthResult. onAuthResult closes the dialog
 * and then acts on mode: it either exchanges the code through UserController or returns it to the
 * caller. The handled flag is shared by onAuthResult and the dialog's dismiss listener. Closing
 * the dialog without a result finishes the activity with no result set.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.util.Pair;

import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.Azuki.Controller.UserController;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.CaldaroWeb;
import com.caldaro.android.azuki.analytics.AnalyticsService;
import com.caldaro.android.Azuki.View.AppleWebViewClient;

import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.UUID;

public class AppleSigninActivity extends BaseActivity implements AppleWebViewClient.AppleWebClientListener {

    // 1: sign in with the result, 2: hand the result back to the caller
    int mode;

    ViewGroup container;

    /**
     * Kept so onAuthResult can close it; null until showAppleLogin has run.
     */
    private Dialog dialog;

    private String clientId;
    private String encodedRedirectUrl;
    /**
     * Redirect target of the authorize request; its string form is also sent to the server in
     * completeLogin and to the caller in returnResult.
     */
    private Uri callbackUrl;
    /**
     * Reset at each showAppleLogin and set only by onAuthResult, so the dismiss listener can tell
     * a closed dialog from a finished sign-in.
     */
    private boolean handled;

    void showAppleLogin() {
        handled = false;
        // The same Uri later goes out as redirect_uri and as the redirectUrl extra, so both places
        // see one value.
        callbackUrl = CaldaroWeb.buildWebUri("signin_apple_callback", true);
        clientId = getString(2131886190);

        // A new random value for each attempt, sent as the state parameter.
        String state = UUID.randomUUID().toString();
        String encodedScope = null;
        String encodedResponseType = null;
        encodedRedirectUrl = null;
        try {
            // URLEncoder turns spaces into '+', so "name email" becomes "name+email" and "code
            // id_token" becomes "code+id_token"; the underscore is kept.
            encodedRedirectUrl = URLEncoder.encode(callbackUrl.toString(), "utf-8");
            encodedScope = URLEncoder.encode("name email", "utf-8");
            encodedResponseType = URLEncoder.encode("code id_token", "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // response_mode=form_post makes the authorization server POST the code and id token to
        // redirect_uri rather than adding them to the query; AppleWebViewClient, given the client
        // id and encoded redirect URL, delivers the outcome through onAuthResult.
        String url = "https://appleid.apple.com/auth/authorize?" +
                "response_type=" + encodedResponseType +
                "&response_mode=form_post" +
                "&client_id=" + clientId +
                "&scope=" + encodedScope +
                "&state=" + state +
                "&redirect_uri=" + encodedRedirectUrl;

        dialog = new Dialog(this);

        WebView webView = new WebView(this);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        AppleWebViewClient webViewClient = new AppleWebViewClient(this, clientId, encodedRedirectUrl);
        webViewClient.setListener(this);
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

        dialog.setContentView(webView);
        dialog.show();

        // If handled is still false when the dialog closes, the activity finishes without
        // setResult, so the caller gets RESULT_CANCELED and no data.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!handled) {
                    finish();
                }
            }
        });
    }

    /**
     * Sets RESULT_CANCELED with ERROR_MESSAGE, records the failure as a user property, then
     * finishes. A null error takes a string resource chosen by mode; for a mode other than 1 or 2
     * the intent has no message.
     */
    void finishWithError(String error) {
        Intent intent = new Intent();
        if (error == null) {
            if (mode == 1) {
                intent.putExtra("ERROR_MESSAGE", getString(2131888471));
            } else if (mode == 2) {
                intent.putExtra("ERROR_MESSAGE", getString(2131886294));
            }
        } else {
            intent.putExtra("ERROR_MESSAGE", error);
        }
        setResult(RESULT_CANCELED, intent);

        // Track app-login-failure-by
        HashMap<String, String> map = new HashMap<>(1);
        map.put("app-login-failure-by", "Apple");
        CaldaroApplication.trackUserProperties(map);

        finish();
    }

    @Override
    public void onAuthResult(String clientId, String code, final String displayName) {
        // Set before dismiss so the dismiss listener does not finish the activity ahead of the
        // chosen path.
        handled = true;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (mode == 1) {
            completeLogin(clientId, code);
        } else if (mode == 2) {
            returnResult(clientId, code, displayName);
        } else {
            // Any mode other than 1 or 2 throws instead of finishing.
            throw new RuntimeException("Can't handle account.");
        }
    }

    private void completeLogin(String token, String secret) {
        // Despite the parameter names, token holds the client id and secret the authorization
        // code. The server call runs on the io scheduler, its result is handled on the main
        // thread, and the subscription joins BaseActivity's disposables.
        disposables.add(UserController.signinWithRedirect(token, secret, "Apple", callbackUrl.toString())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair<String, String>>() {
                       @Override
                       public void accept(Pair<String, String> result) throws Exception {
                           Intent intent = new Intent();
                           // The server's pair becomes the auth token (first) and the user secret
                           // (second) of an OK result.
                           intent.putExtra(AccountManager.KEY_AUTHTOKEN, result.first);
                           intent.putExtra("ACCOUNT_USER_SECRET", result.second);
                           setResult(RESULT_OK, intent);

                           // Track app-login-by
                           HashMap<String, String> map = new HashMap<>(1);
                           map.put("app-login-by", "Apple");
                           CaldaroApplication.trackUserProperties(map);

                           Bundle bundle = new Bundle();
                           bundle.putString("app_login_by", "Apple");
                           AnalyticsService.logEvent("app_login_by", bundle);

                           finish();
                       }
                   }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable error) throws Exception {
                                // Any failure of the server call ends with its message as the
                                // error.
                                finishWithError(error.getMessage());
                            }
                        }
                )
        );
    }

    /**
     * Mode 2 path with no server call: the values go back as received, with the redirect URL
     * needed to use the code.
     */
    private void returnResult(String clientId, String code, String displayName) {
        Intent intent = new Intent();
        intent.putExtra("token", clientId);
        intent.putExtra("secret", code);
        intent.putExtra("service", "Apple");
        intent.putExtra("redirectUrl", callbackUrl.toString());
        intent.putExtra("user", displayName);
        setResult(RESULT_OK, intent);
        finish();
    }

}
