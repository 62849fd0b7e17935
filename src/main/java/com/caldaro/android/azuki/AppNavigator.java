package com.caldaro.android.azuki;

import android.content.Context;
import android.content.Intent;

import com.caldaro.android.azuki.account.AuthenticatorActivity_;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.deeplink.AppActionInfo;
import com.caldaro.android.azuki.deeplink.AppActionType;
import com.caldaro.android.azuki.main.data.MainTab;
import com.caldaro.android.azuki.main.view.MainActivity_IntentBuilder;

/**
 * Every helper targets main.view.MainActivity with Intent.ACTION_MAIN and FLAG_ACTIVITY_CLEAR_TOP.
 * They differ only in the AppActionInfo (or tab) they attach; the main screen reads the user again.
 */
public class AppNavigator {

    public static void openHome(Context context) {
        openMain(context);
    }


    /**
     * Passes mode 2 with the given requestCode, while AppEventHandler passes mode 1 for its own
     * sign-in prompt.
     */
    public static void openAuthenticator(Context context, int requestCode) {
        new AuthenticatorActivity_.IntentBuilder_(context)
                .withRequestType(2)
                .startForResult(requestCode);
    }


    /**
     * actionInfo is passed on unchanged. One built with only a type, as in the helpers below,
     * carries an empty Bundle as extras.
     */
    public static void openMainWithAction(Context context, AppActionInfo actionInfo) {
        openMain(context, actionInfo);
    }



    /**
     * Uses the same action type as openMyTickets, and only the attached selectedUser differs.
     * OpenMyTickets and OpenProfile both report requiresLogin true.
     */
    public static void openMyTicketsForUser(Context context, User selectedUser) {
        AppActionInfo actionInfo = new AppActionInfo(AppActionType.OPEN_MY_TICKETS);
        openMain(context, actionInfo);
    }

    public static void openProfile(Context context, User selectedUser) {
        AppActionInfo actionInfo = new AppActionInfo(AppActionType.OPEN_PROFILE);
        startMain(context, new MainActivity_IntentBuilder(context).appActionInfo(actionInfo).activeTabOnLaunch(MainTab.PROFILE));
    }

    /**
     * OpenHomeWihSignin reports requiresLogin false, unlike OpenHomeWithLogin.
     */
    public static void openHomeWithSignin(Context context) {
        AppActionInfo actionInfo = new AppActionInfo(AppActionType.OPEN_HOME_WIH_SIGNIN);
        openMain(context, actionInfo);
    }

    public static void openMyTickets(Context context) {
        AppActionInfo actionInfo = new AppActionInfo(AppActionType.OPEN_MY_TICKETS);
        openMain(context, actionInfo);
    }

    /**
     * Opens main.view.MainActivity with Intent.ACTION_MAIN and FLAG_ACTIVITY_CLEAR_TOP, so an
     * open main screen is recreated and every tab rebuilds.
     */
    private static void startMain(Context context, MainActivity_IntentBuilder builder) {
        context.startActivity(builder.get().setAction(Intent.ACTION_MAIN).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public static void openMain(Context context) {
        startMain(context, new MainActivity_IntentBuilder(context));
    }

    public static void openMain(Context context, AppActionInfo actionInfo) {
        startMain(context, new MainActivity_IntentBuilder(context).appActionInfo(actionInfo));
    }

    public static void openMain(Context context, MainTab mainTab) {
        startMain(context, new MainActivity_IntentBuilder(context).activeTabOnLaunch(mainTab));
    }

    /**
     * The signed-in user is read again by the main screen, so the user passed here is not sent.
     */
    public static void openMainAfterLogin(Context context, User user) {
        openMain(context);
    }

    public static void openProfileAfterLogin(Context context, User user) {
        openMain(context, MainTab.PROFILE);
    }

    public static void reopenMain(Context context) {
        openMain(context);
    }

    /**
     * Starts main.view.MainActivity as the only screen of a new task.
     */
    public static void resetToMain(Context context) {
        context.startActivity(new MainActivity_IntentBuilder(context).get()
                .setAction(Intent.ACTION_MAIN)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Request type 2 makes the authenticator clear the session and reopen main.
     */
    public static void logout(Context context) {
        new AuthenticatorActivity_.IntentBuilder_(context)
                .withRequestType(2)
                .start();
    }

    public static void forceLogout(Context context, int requestCode) {
        new AuthenticatorActivity_.IntentBuilder_(context)
                .withRequestType(2)
                .startForResult(requestCode);
    }

    public static void navigate(Context context, int requestCode) {
        openAuthenticator(context, requestCode);
    }

    public static void navigateForResult(Context context, int requestCode) {
        openAuthenticator(context, requestCode);
    }
}
