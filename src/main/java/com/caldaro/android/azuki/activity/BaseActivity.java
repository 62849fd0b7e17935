/*
 * Base for screens that need the signed-in user: it keeps a user field in step with a shared
 * service that reports when the user is loaded or deleted. Listeners are registered on each resume
 * and removed on destroy. The user survives recreation through the instance state. Subclasses
 * react through onUserUpdated and onUserCleared, which are run through runOnUiThread.
 * runWhenUserReady lets a caller wait for the user by reposting its runnable every half second
 * until the attempts run out.
 */
package com.caldaro.android.Azuki.Activity;

import android.os.Bundle;
import android.os.Handler;

import com.caldaro.android.azuki.account.MeService;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.CaldaroApplication;

public abstract class BaseActivity extends SoilActivity implements MeService.OnDeletedMeListener, MeService.OnGotMeListener {

    protected User user;
    private MeService meService;
    /**
     * Attempts left for runWhenUserReady; reset to 5 whenever a user is found.
     */
    private int retryCount = 5;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // A user saved under CALDARO_USER_ME is restored here; onResume may replace it with
            // the service's copy.
            this.user = (User) savedInstanceState.get("CALDARO_USER_ME");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (meService == null) {
            // The service is fetched lazily from the application and kept until onDestroy.
            meService = CaldaroApplication.getInstance().getMeService();
        }

        if (meService != null) {
            // Listeners are removed and re-added on every resume; a failure while removing is only
            // logged, so registration still goes ahead.
            try {
                meService.removeOnDeletedMeListener(this);
                meService.removeOnGotMeListener(this);
            } catch (Exception e) {
                timber.log.Timber.e(e, "BaseActivity.onResume removeListeners failed");
            }
            meService.addOnDeletedMeListener(this);
            meService.addOnGotMeListener(this);

            User tmpUser = meService.getMe();
            // A null from the service keeps the user already held, such as the one restored from
            // saved state.
            if (tmpUser != null) {
                user = tmpUser;
            }
        }
    }

    protected void onUserUpdated(User aUser) {
    }

    protected void onUserCleared() {
    }

    @Override
    public void onMeGot(User me) {
        onGotMe(me);
    }

    @Override
    public void onMeError(Throwable err) {
    }

    public void onGotMe(User user) {
        if (user != null) {
            this.user = user;
            // The hook reads this.user when the runnable runs, so if onMeDeleted clears it first
            // the hook receives null.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onUserUpdated(BaseActivity.this.user);
                }
            });
        }
    }

    @Override
    public void onMeDeleted() {
        user = null;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onUserCleared();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)  {
        super.onSaveInstanceState(outState);

        // Nothing is written when there is no user, so onCreate then reads back null.
        if (this.user != null) {
            outState.putParcelable("CALDARO_USER_ME", this.user);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (meService != null) {
            try {
                meService.removeOnDeletedMeListener(this);
                meService.removeOnGotMeListener(this);
            } catch (Exception e) {
                timber.log.Timber.e(e, "BaseActivity.onDestroy removeListeners failed");
            }
            meService = null;
        }
    }

    /**
     * Returns true when the user is known or a retry of the runnable has been scheduled,
     * false when there is no account or the retries are used up.
     */
    protected boolean runWhenUserReady(Runnable aRunnable) {
        if (this.user != null) {
            retryCount = 5;
            return true;
        }
        // Without an account no retry is attempted, and the retry count is left unchanged.
        if (meService != null) {
            if(!meService.hasAccount()) {
                return false;
            }
            User tmpUser = meService.getMe();
            if (tmpUser != null) {
                user = tmpUser;
                retryCount = 5;
                return true;
            }
        }
        if (user == null) {
            // Each miss uses one attempt. Starting from 5, the first four misses post the runnable
            // again after 500 ms and the fifth returns false. A missing service counts as a miss
            // too.
            retryCount--;
            if (retryCount <= 0) {
                return false;
            }
        }
        // The Handler is created on the calling thread, which therefore needs a Looper.
        Handler handler = new Handler();
        handler.postDelayed(aRunnable, 500L);
        return true;
    }
}
