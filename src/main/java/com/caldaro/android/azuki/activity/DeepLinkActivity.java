/*
 * Turns an incoming link into an event or group screen. onCreate parses the URI into eventId or
 * podId, plus optional launchParams and login flags. onStart finishes when neither id was found,
 * and otherwise schedules the sign-in prompt once per instance. onActivityResult reacts to that
 * prompt and to any follow-up login screen by calling loadEvent or loadPod, whose callbacks
 * DeepLinkActivity$1 to $5 pass the result on and finish this activity. DeepLinkActivity_ saves
 * and restores the parsed fields.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.crashlytics.android.Crashlytics;
import com.caldaro.android.Azuki.Account.AuthenticatorActivity_$IntentBuilder_;
import com.caldaro.android.Azuki.Controller.EventController;
import com.caldaro.android.Azuki.Controller.PodController;
import com.caldaro.android.Azuki.CaldaroApplication;

import java.util.HashMap;
import java.util.List;

public class DeepLinkActivity extends com.c.a.a.a_2
{
    /**
     * DeepLinkActivity$6 passes 1. When a link needs a login, 19 is passed if podId is set and 18
     * otherwise; onActivityResult branches on these same values.
     */
    static final int REQ_CODE_SMART_SIGNIN = 1;
    static final int REQ_CODE_LOGIN_SEE_TICKET = 18;
    static final int REQ_CODE_LOGIN_SEE_GROUP = 19;

    /**
     * Stays null unless a ticket link or a signed sales link supplied extra values;
     * DeepLinkActivity$1 hands it on, even when null.
     */
    HashMap<String, String> launchParams;
    /**
     * 0 means no id: onStart finishes when both ids are 0, and loadEvent and loadPod only fetch
     * for values above 0.
     */
    protected int eventId;
    protected int podId;
    /**
     * onCreate sets loginRequired only when loginOrSignupRequired is false, so it never sets both.
     * Either flag makes a declined smart sign-in lead to the login screen instead of a load.
     */
    protected boolean loginRequired;
    protected boolean loginOrSignupRequired;
    protected ProgressBar progressBar;
    /**
     * Keeps repeated onStart calls from posting the prompt again; it is not saved in instance
     * state, so a recreated activity posts it once more.
     */
    private boolean loginPromptScheduled;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Uri dataUri = this.getIntent().getData();
        // Each early return in onCreate leaves eventId and podId at 0 unless restored state set
        // them, so onStart then finishes.
        if (dataUri == null) {
            Crashlytics.log("dataUri was null in DeepLinkActivity");
            return;
        }
        List<String> urlSegments = dataUri.getPathSegments();

        if(urlSegments == null || urlSegments.size() <= 0){
            Crashlytics.log("dataUri was invalid in DeepLinkActivity" + dataUri.toString());
            return;
        }else if (urlSegments.get(0).equalsIgnoreCase("event")) {
            // A missing id gives null, and Integer.valueOf(null) throws NumberFormatException, as
            // does /event/abc; both are logged and end parsing.
            String eid = urlSegments.size() > 1 ? urlSegments.get(1) : null;
            try {
                eventId = Integer.valueOf(eid);
            }
            catch (NumberFormatException ne) {
                Crashlytics.log("uri was wrong " + dataUri.getPath());
                return;
            }
            catch (Exception e) {
                f.a.a_2.c(new RuntimeException("uri was wrong " + dataUri.getPath()), "uri was wrong " + dataUri.getPath());
                return;
            }

            // The six-segment check guards indexes 3 to 5. /event/123/view/55 has only four
            // segments, so it opens event 123 with no launchParams and no forced login.
            if (urlSegments.size() > 2 && urlSegments.get(2).equals("view") && urlSegments.size() > 5) {
				// entered a link like /event/123/view/55/aj38a38/26bZkxsI for ticket login
                launchParams = new HashMap<>(3);
                launchParams.put("winner_id", urlSegments.get(3));
                launchParams.put("ticket_id", urlSegments.get(4));
                launchParams.put("hash", urlSegments.get(5));
                loginOrSignupRequired = true;
            }
        } else if (urlSegments.get(0).equalsIgnoreCase("group")) {
            String gid = urlSegments.size() > 1 ? urlSegments.get(1) : null;
            try {
                podId = Integer.valueOf(gid);
            }
            catch (NumberFormatException ne) {
                Crashlytics.log("uri was wrong " + dataUri.getPath());
                return;
            }
            catch (Exception e) {
                f.a.a_2.c(new RuntimeException("uri was wrong " + dataUri.getPath()), "uri was wrong " + dataUri.getPath());
                return;
            }
        } else if(urlSegments.get(0).equalsIgnoreCase("sales")) {
            // /sales/event/42 sets eventId 42. A shorter path, or a second segment other than
            // event, sets nothing, so onStart finishes; the login query below is still read.
            if (urlSegments.size() > 2 && urlSegments.get(1).equalsIgnoreCase("event")) 
            {
                String eid = urlSegments.get(2);
                try {
                    eventId = Integer.valueOf(eid);
                }
                catch (NumberFormatException e) {
                    Crashlytics.log("uri was wrong " + dataUri.getPath());
                    return;
                }
                catch (Exception e) {
                    f.a.a_2.c(new RuntimeException("uri was wrong " + dataUri.getPath()), "uri was wrong " + dataUri.getPath());
                    return;
                }
                // got the event id, try and get the attendance and signature
                String attId = dataUri.getQueryParameter("a");
                String signature = dataUri.getQueryParameter("s");
                if (attId != null && signature != null) {
                    launchParams = new HashMap<>(2);
                    launchParams.put("attendance_id", attId);
                    launchParams.put("signature", signature);
                    loginOrSignupRequired = true;
                }
            }
        } else {
            Crashlytics.log("dataUri doesnt start with /event or /group in DeepLinkActivity" + dataUri.toString());
            return;
        }

        // Only the exact value 1 counts, so login=true leaves loginRequired false; links that
        // already demand login or signup ignore it.
        String login = dataUri.getQueryParameter("login");
        if (!loginOrSignupRequired && login != null && login.equals("1")) {
            loginRequired = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (eventId == 0 && podId == 0) {
            finish();
            return;
        }
        // onStart also runs after each return from the login screen, so the flag is what limits
        // the prompt to one per instance.
        if (!loginPromptScheduled) {
            loginPromptScheduled = true;
            scheduleLoginPrompt();
        }
    }

    void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    void loadEvent() {
        // DeepLinkActivity$3 is given to the chain before DeepLinkActivity$1 and $2. $1 takes the
        // event and profile pair and $2 takes a Throwable, and both finish this activity.
        if (eventId > 0)
            EventController.fetchEvent(eventId).a(e()).b(e.h.a_2.a()).a(new DeepLinkActivity$3(this)).a(e.a.b.a_2.a())
                    .a(new DeepLinkActivity$1(this, this), new DeepLinkActivity$2(this));
    }

    void loadPod() {
        // There is no separate tracking step here; DeepLinkActivity$4 tracks the group itself, and
        // DeepLinkActivity$5 finishes on a Throwable.
        if (podId > 0)
            PodController.fetchPodWithProfile(podId, 0).a(e()).b(e.h.a_2.a()).a(e.a.b.a_2.a())
                    .a(new DeepLinkActivity$4(this, this), new DeepLinkActivity$5(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_SMART_SIGNIN) {
            if (resultCode == RESULT_OK) {
                HashMap<String, String> data2 = new HashMap<>(2);
                data2.put("app-login-last-screen", "DeeplinkActivity_");
                data2.put("app-screen-method", "SmartLock Automatic Login");
                CaldaroApplication.trackEvent("app-login-screen", data2);

                if (eventId != 0)
                    loadEvent();
                else if (podId != 0)
                    loadPod();
            } else {
                // Page type is 1 for ticket and sales links and 0 for login=1 links. Request code
                // 19 is used for group links and 18 otherwise, which picks the branch below.
                if (loginRequired || loginOrSignupRequired) {
                    // the link needs a logged-in user, so ask for login first
                    new AuthenticatorActivity_$IntentBuilder_(this)
                            .withTitle(getString(2131165459))
                            .withPageType(loginOrSignupRequired ? 1 : 0)
                            .withRequestType(Integer.valueOf(1))
                            .withAccountType(getString(2131165636))
                            .a(podId != 0
                                    ? REQ_CODE_LOGIN_SEE_GROUP
                                    : REQ_CODE_LOGIN_SEE_TICKET);
                } else {
                    if (eventId != 0)
                        loadEvent();
                    else if (podId != 0)
                        loadPod();
                }
            }
        } else if (requestCode == REQ_CODE_LOGIN_SEE_TICKET) {
            if (resultCode == RESULT_OK) {
                HashMap<String, String> data3 = new HashMap<>(2);
                data3.put("app-login-last-screen", "DeeplinkActivity_");
                data3.put("app-screen-method", "Login to see ticket");
                CaldaroApplication.trackEvent("app-login-screen", data3);

                // successful signin. reload.
                loadEvent();
                // eventId is cleared only after loadEvent has taken its value. For an event link
                // podId is 0 too, so a later onStart sees both ids at 0 and finishes.
                eventId = 0;
            } else {
                // A declined or cancelled login opens nothing from the link: the HomeActivity
                // builder with setReload(true) is used, and this activity finishes.
                new HomeActivity_$IntentBuilder_(this).setReload(true).a();
                finish();
            }
        } else if (requestCode == REQ_CODE_LOGIN_SEE_GROUP) {
            if (resultCode == RESULT_OK) {
                HashMap<String, String> data4 = new HashMap<>(2);
                data4.put("app-login-last-screen", "DeeplinkActivity_");
                data4.put("app-screen-method", "Login to see group");
                CaldaroApplication.trackEvent("app-login-screen", data4);

                // successful signin. reload.
                loadPod();
                podId = 0;
            } else {
                new HomeActivity_$IntentBuilder_(this).setReload(true).a();
                finish();
            }
        }
    }

    /**
     * new Handler() binds to the looper of the calling thread, here the main thread from onStart,
     * so DeepLinkActivity$6 runs there and holds this activity until it runs.
     */
    void scheduleLoginPrompt() {
        // The first onStart posts a prompt 500 ms later. Its result arrives as
        // REQ_CODE_SMART_SIGNIN.
        new Handler().postDelayed(new DeepLinkActivity$6(this), 500L);
    }
}
