// Stand-in for the Facebook SDK's login manager (see ../FacebookSdk.java): a login attempt ends in
// the registered callback's onCancel, unless a test has called answerForTest, whose token the next
// attempt hands to onSuccess.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private DefaultAudience defaultAudience = DefaultAudience.FRIENDS;
    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
    private FacebookCallback<LoginResult> callback;
    private static volatile AccessToken testAnswer;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** For tests only: the next login attempt signs in with this token (null: cancelled). */
    public static void answerForTest(AccessToken accessToken) {
        testAnswer = accessToken;
    }

    public LoginManager setDefaultAudience(DefaultAudience defaultAudience) {
        this.defaultAudience = defaultAudience;
        return this;
    }

    public LoginManager setLoginBehavior(LoginBehavior loginBehavior) {
        this.loginBehavior = loginBehavior;
        return this;
    }

    /**
     * callbackManager is ignored here; the SDK registers with it to route activity results.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Starts no activity and ignores permissions; with no callback, any test answer stays for a
     * later attempt.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> target = callback;
        if (target == null) return;
        AccessToken answer = testAnswer;
        testAnswer = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (answer == null) target.onCancel();
            else target.onSuccess(new LoginResult(answer));
        });
    }

    public void logInWithReadPermissions(Activity activity, CallbackManager callbackManager, Collection<String> permissions) {
        logInWithReadPermissions(activity, permissions);
    }
}
