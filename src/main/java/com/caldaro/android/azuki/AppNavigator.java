package com.caldaro.android.Azuki;

import android.content.Context;
import android.content.Intent;

import com.caldaro.android.Azuki.Account.AuthenticatorActivity_;
import com.caldaro.android.Azuki.Activity.MainActivity_;
import com.caldaro.android.Azuki.Model.User;

/**
 * Every helper targets MainActivity_ with Intent.ACTION_MAIN and FLAG_ACTIVITY_CLEAR_TOP. They
 * differ only in the AppActionInfo and selected user they attach.
 */
public class AppNavigator {

    public static void openHome(Context context) {
        MainActivity_.IntentBuilder_ intentBuilder = new MainActivity_.IntentBuilder_(context);
        intentBuilder.a(Intent.ACTION_MAIN);
        intentBuilder.i(Intent.FLAG_ACTIVITY_CLEAR_TOP).j();
    }


    /**
     * Passes mode 2 with the given requestCode, while AppEventHandler passes mode 1 for its own
     * sign-in prompt.
     */
    public static void openAuthenticator(Context context, int requestCode) {
        new AuthenticatorActivity_.IntentBuilder_(context)
                .mode(2)
                .title(context.getString(R.string.sign_in))
                .k(requestCode);
    }


    /**
     * actionInfo is passed on unchanged. One built with only a type, as in the helpers below,
     * carries an empty Bundle as extras.
     */
    public static void openMainWithAction(Context context, AppActionInfo actionInfo) {
        MainActivity_.IntentBuilder_ intentBuilder = new MainActivity_.IntentBuilder_(context);
        intentBuilder.a(Intent.ACTION_MAIN);
        intentBuilder.i(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .actionInfo(actionInfo).j();
    }



    /**
     * Uses the same action type as openMyTickets, and only the attached selectedUser differs.
     * OpenMyTickets and OpenProfile both report requiresLogin true.
     */
    public static void openMyTicketsForUser(Context context, User selectedUser) {
        AppActionInfo actionInfo = new AppActionInfo(AppActionType.OpenMyTickets);
        MainActivity_.IntentBuilder_ intentBuilder = new MainActivity_.IntentBuilder_(context);
        intentBuilder.a(Intent.ACTION_MAIN);
        intentBuilder.i(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .actionInfo(actionInfo).selectedUser(selectedUser).j();
    }

    public static void openProfile(Context context, User selectedUser) {
        AppActionInfo actionInfo = new AppActionInfo(AppActionType.OpenProfile);
        MainActivity_.IntentBuilder_ intentBuilder = new MainActivity_.IntentBuilder_(context);
        intentBuilder.a(Intent.ACTION_MAIN);
        intentBuilder.i(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .actionInfo(actionInfo).selectedUser(selectedUser).j();
    }

    /**
     * OpenHomeWihSignin reports requiresLogin false, unlike OpenHomeWithLogin.
     */
    public static void openHomeWithSignin(Context context) {
        AppActionInfo actionInfo = new AppActionInfo(AppActionType.OpenHomeWihSignin);
        MainActivity_.IntentBuilder_ intentBuilder = new MainActivity_.IntentBuilder_(context);
        intentBuilder.a(Intent.ACTION_MAIN);
        intentBuilder.i(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .actionInfo(actionInfo).j();
    }

    public static void openMyTickets(Context context) {
        AppActionInfo actionInfo = new AppActionInfo(AppActionType.OpenMyTickets);
        MainActivity_.IntentBuilder_ intentBuilder = new MainActivity_.IntentBuilder_(context);
        intentBuilder.a(Intent.ACTION_MAIN);
        intentBuilder.i(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .actionInfo(actionInfo).j();
    }
}
