/*
 * Turns a deep link or an activity result into a pending action and opens the app's launch screen
 * with it. A link is parsed into an AppActionInfo held in requestedActionInfo, the state these
 * methods share. That field stays set until doAction has tried the launch, which clears it. On an
 * activity result, the request code names the action type; a type that needs login sends the user
 * back to the authenticator with the same request code, so the next result comes back here with
 * the stored action still in place. Callers learn the outcome through OnActionListener.
 */
package com.caldaro.android.Azuki;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.Log;
import com.caldaro.android.azuki.account.AuthenticatorActivity_;
import com.caldaro.android.azuki.deeplink.AppActionInfo;
import com.caldaro.android.azuki.deeplink.AppActionType;

import java.util.List;

import timber.log.Timber;

public class AppEventHandler {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AppEventHandler instance = null;

    /**
     * The action waiting to run; set by setActionInfo or by a successful parseDeepLinkUri, and
     * cleared by doAction after its launch attempt.
     */
    private AppActionInfo requestedActionInfo = null;


    /**
     * Lazy singleton: the first call builds the handler and later calls return it. A failing
     * constructor is logged and null is returned, so a later call tries again.
     */
    public static AppEventHandler getInstance() {
        if(null == instance) {
            try {
                instance = new AppEventHandler();
            } catch (Exception e) {
                Timber.e(e, "Creating AppEventHandler failed");
                instance = null;
            }
        }
        return instance;
    }

    public AppEventHandler() {
    }



    /**
     * OnActivityResultが発生後に呼び出される
     */
    public void handleActionForOnActivityResult(Context context, int requestCode, int resultCode, OnActionListener actionListener) {
        Log.e("AppEventHandler. handleActionForOnActivityResult.");

        // Nothing pending: the listener is told of failure and no screen opens.
        if(null == requestedActionInfo) {
            Log.e("AppEventHandler. handleActionForOnActivityResult. null == requestedActionInfo.");
            actionListener.onFailure();
            return;
        }

        // The type comes from the request code, not from requestedActionInfo. A code outside 1 to
        // 23 gives UNKNOWN, which needs no login, so it goes straight to doAction.
        AppActionType actionType = AppActionType.fromCode(requestCode);
        if(actionType.requiresLogin() && !CaldaroApplication.isLoggedIn()) {
            // Login is still missing, so the authenticator starts again with the same request
            // code. The pending action is kept and the listener is not called on this path; the
            // next result returns here for another check.
            new AuthenticatorActivity_.IntentBuilder_(context)
                    .withRequestType(1)
                    .startForResult(requestCode);
        } else {
            doAction(context, actionListener);
        }

    }


    // 外部からActionInfoを指定
    public void setActionInfo(AppActionInfo actionInfo) {
        requestedActionInfo = actionInfo;
    }

    //Actionが終了したタイミングでクリアする
    public void clearActionInfo() {
        requestedActionInfo = null;
    }

    /**
     * ActionInfoに対する動作実行
     */
    private void doAction(Context context, OnActionListener actionListener) {
        Log.e("AppEventHandler. doAction.");

        if(null == requestedActionInfo) {
            Log.e("AppEventHandler. doAction. null == requestedActionInfo.");
            actionListener.onFailure();
            return;
        }

        //Launch
        openLaunchActivityWithActionInfo(context, actionListener);
        // Cleared after the launch attempt whether it succeeded or failed, so a later activity
        // result finds nothing pending and reports failure instead of running the same action
        // again.
        clearActionInfo();
    }



    private void openLaunchActivityWithActionInfo(Context context, OnActionListener actionListener) {
        Log.e("AppEventHandler. openLaunchActivityWithActionInfo.");

        // Launch the project's Main Activity
        PackageInfo pi = CaldaroApplication.getPackageInfoInstance();
        if(null == pi) {
            Log.e("AppEventHandler. openLaunchActivityWithActionInfo. null == pi.");
            actionListener.onFailure();
            return;
        }

        String packageName = pi.packageName;
        PackageManager pm = CaldaroApplication.getInstance().getPackageManager();
        // The package manager resolves the launch intent for this app's own package, so the action
        // goes to the app's entry screen.
        Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
        // The whole AppActionInfo travels as a Parcelable extra under ACTION_INFO, written by
        // AppActionInfo.writeToParcel.
        launchIntent.putExtra("ACTION_INFO", requestedActionInfo);
        // FLAG_ACTIVITY_CLEAR_TOP closes activities above an instance of the target already in the
        // task, so that instance gets the intent instead of a new copy being stacked.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 0 and a matching
        // intent, so the new extras are used. FLAG_ONE_SHOT lets it be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                launchIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_ONE_SHOT);

        // onComplete runs only after send returns; a cancelled PendingIntent reports failure
        // instead.
        try {
            pendingIntent.send();
            actionListener.onComplete();
            Log.e("AppEventHandler. openLaunchActivityWithActionInfo. actionListener.onComplete().");
            Log.e("AppEventHandler. openLaunchActivityWithActionInfo. packageName="+packageName+", actionType.getCode()="+requestedActionInfo.actionType.getRequestCode());
        } catch (PendingIntent.CanceledException e) {
            Log.f("openEvent caught PendingIntent.CanceledException:", e);
            actionListener.onFailure();
        }
    }

    /**
     * The parse result is not used here. handleDeepLinkUri decides from requestedActionInfo, which
     * parseDeepLinkUri sets only when it returns true.
     */
    public void handleDeepLink(Context context, Uri uri, OnActionListener actionListener) {
        parseDeepLinkUri(uri);
        handleDeepLinkUri(context, actionListener);
    }

    /**
     * Unlike handleActionForOnActivityResult, this path runs doAction without checking login.
     */
    private void handleDeepLinkUri(Context context, OnActionListener actionListener) {
        Log.e("AppEventHandler. handleDeepLinkUri.");

        if(null == requestedActionInfo) {
            Log.e("AppEventHandler. handleDeepLinkUri. null == requestedActionInfo.");
            actionListener.onFailure();
            return;
        }

        doAction(context, actionListener);
    }


    /**
     * deepLinkおよびappLinkでAppActionInfoに変換
     */
    private boolean parseDeepLinkUri(Uri uri) {
        Log.e("AppEventHandler. handleDeepLinkUri.");

        // Stays UNKNOWN unless a branch sets a type. A sales link of another shape, such as
        // sales/notification/5, still returns true with UNKNOWN.
        AppActionType actionType = AppActionType.UNKNOWN;
        Bundle actionExtras = new Bundle();
        List<String> paths = uri.getPathSegments();
        // A link with no path segments is rejected before any branch reads paths.get(0).
        if (paths == null || paths.size() <= 0) {
            Log.e("uri for DeepLinkActivity doesn't have paths: " + uri.toString());
            return false;
        }
        String loginParam = uri.getQueryParameter("login");
        // Only the exact value 1 turns login on; login=true or a missing parameter gives false.
        boolean login = (loginParam != null && loginParam.equals("1"));

        // event/42 gives EVENT_ID 42 with OPEN_EVENT, or OPEN_EVENT_WITH_LOGIN when login=1. A
        // missing id throws IndexOutOfBoundsException and is logged as (B); an id that is not a
        // number is logged as (A).
        if (paths.get(0).equalsIgnoreCase("event")) {
            try {
                String eventId = paths.get(1);
                actionExtras.putInt("EVENT_ID", Integer.valueOf(eventId));
                actionType = login ? AppActionType.OPEN_EVENT_WITH_LOGIN : AppActionType.OPEN_EVENT;
            } catch (NumberFormatException e) {
                Log.e("uri for DeepLinkActivity was wrong (A):" + uri.getPath());
                return false;
            } catch (Exception e) {
                Log.e("uri for DeepLinkActivity was wrong (B): " + uri.getPath());
                return false;
            }
            // A third segment overrides the type. ticket or watch_stream gives OPEN_EVENT_TICKET
            // whatever login says. event/42/view/7/8/abc adds WINNER_ID 7, TICKET_ID 8 and
            // WINNER_HASH abc with OPEN_EVENT_WITH_LOGIN; view with fewer than six segments keeps
            // the earlier type.
            if (paths.size() > 2) {
                if (paths.get(2).equals("ticket") || paths.get(2).equals("watch_stream")) {
                    actionType = AppActionType.OPEN_EVENT_TICKET;
                } else if (paths.get(2).equals("view")) {
                    if (paths.size() > 5) {
                        try {
                            actionExtras.putInt("WINNER_ID", Integer.valueOf(paths.get(3)));
                            actionExtras.putInt("TICKET_ID", Integer.valueOf(paths.get(4)));
                        } catch (NumberFormatException e) {
                            Log.e("uri for DeepLinkActivity was wrong (A):" + uri.getPath());
                            return false;
                        }
                        actionExtras.putString("WINNER_HASH", paths.get(5));
                        actionType = AppActionType.OPEN_EVENT_WITH_LOGIN;
                    }
                }
            }

        } else if (paths.get(0).equalsIgnoreCase("group")) {
            // group/12?login=1 gives POD_ID 12 with OPEN_POD_WITH_LOGIN. Errors are handled as in
            // the event branch and logged as (C) and (D).
            try {
                String podId = paths.get(1);
                actionExtras.putInt("POD_ID", Integer.valueOf(podId));
                actionType = login ? AppActionType.OPEN_POD_WITH_LOGIN : AppActionType.OPEN_POD;
            } catch (NumberFormatException e) {
                Log.e("uri for DeepLinkActivity was wrong (C):" + uri.getPath());
                return false;
            } catch (Exception e) {
                Log.e("uri for DeepLinkActivity was wrong (D):" + uri.getPath());
                return false;
            }
        } else if (paths.get(0).equalsIgnoreCase("sales")) {
            //sales/event/{eventId}/claim_tickets?a={attendanceId}&s={signature}

            if ((paths.size() >= 4) && paths.get(1).equalsIgnoreCase("event") && paths.get(3).equalsIgnoreCase("claim_tickets")) {
                // sales/event/42/claim_tickets?a=5&s=sig stores EVENT_ID 42, ATTENDANCE_ID 5 and
                // SIGNATURE sig with OPEN_GET_TICKETS. If a or s is missing, only EVENT_ID is
                // stored and the type stays UNKNOWN.
                String eventId = paths.get(2);
                try {
                    actionExtras.putInt("EVENT_ID", Integer.valueOf(eventId));

                    String attendanceId = uri.getQueryParameter("a");
                    String signature = uri.getQueryParameter("s");
                    if (null != attendanceId && null != signature) {
                        actionExtras.putInt("ATTENDANCE_ID", Integer.valueOf(attendanceId));
                        actionExtras.putString("SIGNATURE", signature);
                        actionType = AppActionType.OPEN_GET_TICKETS;
                    }

                } catch (NumberFormatException e) {
                    Log.e("uri for DeepLinkActivity was wrong (F):" + uri.getPath());
                    return false;
                } catch (Exception e) {
                    Log.e("uri for DeepLinkActivity was wrong (G):" + uri.getPath());
                    return false;
                }
            }

            //sales/notification/{id}
            //判別不要


        } else {
            // Any other first segment is rejected and requestedActionInfo is left unchanged.
            Log.e("uri for DeepLinkActivity was wrong (E):" + uri.toString());
            return false;
        }
        // Every accepted link carries this tag in its extras, whatever its type.
        actionExtras.putString("PLATFORM_FEATURE_TAG", "app-deeplink");
        // Replaces any action that was already pending.
        setActionInfo(new AppActionInfo(actionType, actionExtras));
        return true;
    }




    /**
     * Each launch attempt and each failure path calls exactly one of these. The login redirect in
     * handleActionForOnActivityResult calls neither.
     */
    public interface OnActionListener {
        public void onComplete();
        public void onFailure();
    }
}
