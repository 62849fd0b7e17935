/*
 * Keeps the signed-in user in a static field that every instance shares, and loads it in a
 * GetMeTask. The task reads the first account of this app's type from AccountManager, checks its
 * cached auth token and user data, then subscribes to UserController.getMe. A loaded user flows
 * through notifyMeLoaded to the optional callback, device-token registration, crash-report and
 * analytics ids, and each OnGotMeListener. An unauthorized error removes the account, whose
 * callback runs clearUserData and notifies each OnDeletedMeListener. Binding registers an
 * accounts-updated listener and unbinding removes it.
 */
package com.caldaro.android.azuki.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.OnAccountsUpdateListener;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.util.Pair;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.AppLocalStore;
import com.caldaro.android.azuki.Log;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.analytics.AnalyticsService;
import com.caldaro.android.azuki.data.controller.CaldaroException;
import com.caldaro.android.azuki.data.controller.UserController;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.data.models.UserUserProfile;
import com.caldaro.android.azuki.network.ApiError;

import java.util.ArrayList;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import timber.log.Timber;

public class MeService extends Service {

    /**
     * Read from resources once, when the class is first loaded, so the application instance must
     * already be available at that point.
     */
    final static String accountType;

    static {
        Context context = CaldaroApplication.getInstance();
        accountType = context.getString(R.string.account_type);
    }

    /**
     * Created lazily by ensureAccountManager and shared by all instances.
     */
    private static AccountManager accountManager;
    /**
     * Static, so a user loaded by one service instance is seen by every other instance.
     */
    private static User currentUser;
    private final IBinder binder = new MeBinder();

    private Flowable<Pair<User, UserUserProfile>> meRequest = null;
    /**
     * Disposed before each new getMe request, so only the newest request can deliver a user or an
     * error.
     */
    private Disposable meDisposable = null;

    public OnAccountsUpdateListener accountsListener = new OnAccountsUpdateListener() {
        @Override
        public void onAccountsUpdated(Account[] accounts) {
            // The array covers accounts of every type, so a non-empty one still has to be filtered
            // to this app's type before refreshing. Losing read permission is treated like having
            // no account.
            if (accounts == null || accounts.length <= 0) {
                clearUserData();
            } else {
                // When the manager is null nothing happens and the current user is kept.
                AccountManager am = getAccountManager();
                if (am != null) {
                    try {
                        Account[] acc_array = am.getAccountsByType(accountType);
                        if (acc_array == null || acc_array.length <= 0) {
                            clearUserData();
                        } else {
                            // A non-forced load: a user already held is reused, and if another
                            // load is running this update is dropped.
                            refreshMe(null);
                        }
                    } catch (SecurityException err) {
                        clearUserData();
                    }
                }
            }
        }
    };

    private ArrayList<OnDeletedMeListener> deletedListeners = new ArrayList<>(3);
    private ArrayList<OnGotMeListener> gotListeners = new ArrayList<>(3);

    /**
     * Non-null while a load is running; startLoadingMe refuses to start another until
     * onPostExecute resets it.
     */
    private GetMeTask loadTask = null;

    /**
     * Static bridge the inner task uses to run notifyMeLoaded on a given service.
     */
    private static void loadMe(MeService me, GetMeCallback callback) {
        me.notifyMeLoaded(callback);
    }

    private static User getCurrentUser() {
        return currentUser;
    }

    private static void setCurrentUser(User newUser) {
        currentUser = newUser;
    }

    private static AccountManager getAccountManager() {
        return ensureAccountManager();
    }

    private static AccountManager ensureAccountManager() {
        if (accountManager == null) {
            accountManager = AccountManager.get(CaldaroApplication.getInstance());
        }
        return accountManager;
    }

    /**
     * The device token is requested first (asynchronously), then the callback gets the user, then
     * crash-report, analytics and local-store ids are set, and last the listeners are notified. A
     * null user still reaches the callback and listeners but clears only the crash-report id. When
     * reached from GetMeTask.doInBackground, all of this runs on the pool thread, not the main
     * thread.
     */
    private void notifyMeLoaded(GetMeCallback callback) {
        registerDeviceToken(currentUser);
        if (callback != null) {
            callback.onResult(currentUser);
        }
        if (currentUser == null) {
            FirebaseCrashlytics.getInstance().setUserId("");
        } else {
            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(currentUser.getId()));
        }
        User user = currentUser;
        if(user != null) {
            AnalyticsService.setUserId(user.getIdStr());
            AppLocalStore.setUserId(currentUser.getIdStr());
        }
        // A throwing listener is logged and skipped so the rest are still notified.
        for (OnGotMeListener listener : gotListeners) {
            if (listener == null) {
                continue;
            }
            try {
                listener.onMeGot(currentUser);
            } catch (Exception err) {
                Timber.i("OnGotMe");
                Timber.w(err, "listener gone?");
            }
        }
    }

    private void setUserIdFor3rdParties(String userid) {
        FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
        if (instance != null) {
            instance.setUserId(userid);
        }
    }

    /**
     * The user is captured now but checked only when the token arrives; with a null user the token
     * is fetched and then discarded.
     */
    private void registerDeviceToken(final User user) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> tokenTask) {
                if (tokenTask.isSuccessful()) {
                    String token = tokenTask.getResult();

                    if (user == null) {
                        Log.warn("It's necessary that you are already logging in when register a device token in getInstanceId().");
                        return;
                    }

                    DeviceTokenTask registerTask = new DeviceTokenTask();
                    // execute() runs this task on AsyncTask's default serial executor, unlike
                    // GetMeTask, which uses the thread pool.
                    registerTask.execute(token);

                } else {
                    Log.d("Firabase getInstanceId failed", tokenTask.getException());
                }
            }
        });
    }

    public void addOnDeletedMeListener(OnDeletedMeListener listener) {
        deletedListeners.add(listener);
    }

    public void addOnGotMeListener(OnGotMeListener listener) {
        gotListeners.add(listener);
    }

    /**
     * Called when accounts vanish, read permission is lost or the account is removed.
     */
    public void clearUserData() {
        currentUser = null;
        final SharedPreferences sharedPref = CaldaroApplication.getSharedPreferences();
        if (sharedPref != null) {
            // The stored value is itself the key of another preference, so both that entry and the
            // entry pointing to it are removed. Nothing is removed when the pointer is absent, and
            // apply() writes asynchronously.
            String colorsync_session_pref = sharedPref.getString("PREF_KEY_COLORSYNC_SESSION", null);
            if (colorsync_session_pref != null) {
                sharedPref.edit()
                        .remove(colorsync_session_pref)
                        .remove("PREF_KEY_COLORSYNC_SESSION")
                        .apply();
            }
        }
        setUserIdFor3rdParties("");
        AnalyticsService.setUserId(null);
        for (OnDeletedMeListener listener : deletedListeners) {
            if (listener == null) {
                continue;
            }
            try {
                listener.onMeDeleted();
            } catch (Exception err) {
                Timber.i("OnDeletedMe");
                Timber.w(err, "listener gone?");
            }
        }
        ShortcutManager sm = getApplicationContext().getSystemService(ShortcutManager.class);
        if (sm != null) {
            sm.removeAllDynamicShortcuts();
        }
        AppLocalStore.setUserId("");
    }

    /**
     * Returns false and never calls the callback when a load is already running.
     */
    public boolean refreshMe(GetMeCallback callback) {
        return startLoadingMe(callback, false);
    }

    @Override
    public IBinder onBind(Intent intent) {
        AccountManager am = ensureAccountManager();
        try {
            // Passing true makes the listener fire at once with the current accounts, so binding
            // triggers an initial refresh or clear; a null handler delivers updates on the main
            // thread. Without permission the binder is still returned, just without account
            // updates.
            am.addOnAccountsUpdatedListener(accountsListener, null, true);
        } catch (SecurityException err) {
            return binder;
        }
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        AccountManager am = ensureAccountManager();
        am.removeOnAccountsUpdatedListener(accountsListener);
        // Returning false means a later bind goes through onBind again, not onRebind, so the
        // listener is registered again.
        return false;
    }

    /**
     * refreshCache true makes the task ignore the held user and query the server again.
     */
    public boolean startLoadingMe(GetMeCallback callback, boolean refreshCache) {
        if (loadTask != null) {
            return false;
        } else {
            loadTask = new GetMeTask(callback, refreshCache);
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            return true;
        }
    }

    public User getMe() {
        return currentUser;
    }

    /** True when the AccountManager holds an account of this app's type (false when not permitted). */
    public boolean hasAccount() {
        AccountManager am = MeService.getAccountManager();
        try {
            return am != null && am.getAccountsByType(MeService.accountType).length > 0;
        } catch (SecurityException err) {
            return false;
        }
    }

    /**
     * Only the first account of this type is removed. clearUserData runs in the removal callback
     * whatever the future's result; with no account or no permission nothing is cleared.
     */
    void removeAccount() {
        AccountManager am = MeService.getAccountManager();
        if (am != null) {
            Account[] acc_array = null;
            try {
                acc_array = am.getAccountsByType(MeService.accountType);
            } catch (SecurityException err) {
                // no permission to read accounts
            }
            if (acc_array != null && acc_array.length > 0) {
                am.removeAccount(acc_array[0], new AccountManagerCallback<Boolean>() {
                    @Override
                    public void run(AccountManagerFuture<Boolean> future) {
                        clearUserData();
                    }
                }, null);
            }
        }
    }

    /**
     * Unlike notifyMeLoaded, this only notifies OnGotMeListeners; it does not register a device
     * token or update crash-report, analytics or local-store ids.
     */
    public void setMe(User me) {
        currentUser = me;
        for (OnGotMeListener listener : gotListeners) {
            if (listener == null) {
                continue;
            }
            try {
                listener.onMeGot(currentUser);
            } catch (Exception err) {
                Timber.i("OnGotMe");
                Timber.w(err, "listener gone?");
            }
        }
    }

    /**
     * Removes the first equal entry; null entries left in the lists are skipped during
     * notification.
     */
    public void removeOnDeletedMeListener(OnDeletedMeListener listener) {
        deletedListeners.remove(listener);
    }

    public void removeOnGotMeListener(OnGotMeListener listener) {
        gotListeners.remove(listener);
    }

    /**
     * Receives null when there is no account manager, no account, or no cached token or user data.
     * It is not called on request errors or when the response carries no user.
     */
    public interface GetMeCallback {
        public void onResult(User user);
    }

    public interface OnGotMeListener {
        public void onMeGot(User me);

        public void onMeError(Throwable err);
    }

    public interface OnDeletedMeListener {
        public void onMeDeleted();
    }

    /**
     * Returned by onBind so clients in the same process get the service object directly.
     */
    public class MeBinder extends Binder {
        public MeService getService() {
            return MeService.this;
        }
    }

    /**
     * Only the first parameter is read, as the device token; the token is also returned, but
     * onPostExecute ignores it.
     */
    private class DeviceTokenTask extends AsyncTask<String, Void, String> {

        public DeviceTokenTask() {
        }

        @Override
        protected String doInBackground(String... instanceIds) {
            String token = instanceIds[0];
            // The registration result is ignored.
            UserController.registerDeviceToken(token)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {

                        }
                    });
            return token;
        }

        @Override
        public void onPostExecute(String deviceToken) {
        }
    }

    class GetMeTask extends AsyncTask<Object, Object, Object> {

        private boolean forceRefresh;
        private GetMeCallback callback;

        public GetMeTask(GetMeCallback callback, boolean forceRefresh) {
            this.callback = callback;
            this.forceRefresh = forceRefresh;
        }

        private void handleResponse(Pair<User, UserUserProfile> response) {
            User user = response.first;
            // A response without a user is ignored: no callback and no listeners.
            if (user != null) {
                setCurrentUser(user);
                loadMe(MeService.this, callback);
            }
        }

        private void handleError(Throwable err) {
            FirebaseCrashlytics.getInstance().log("Failed to get me");
            // Only an unauthorized CaldaroException removes the account. Every other error goes to
            // each listener's onMeError, and the callback is not called.
            if (err instanceof CaldaroException && ApiError.UNAUTHORIZED.matches(((CaldaroException)err).getErrorCode())) {
                removeAccount();
            } else {
                gotListeners.forEach(listener -> listener.onMeError(err));
            }
        }

        /**
         * Runs when the request completes; meRequest is left set.
         */
        private void clearMeRequest() {
            meDisposable = null;
        }

        @Override
        protected Object doInBackground(Object... params) {
            // With a user already held and no forced refresh, the held user is announced again
            // without a network call.
            if (getCurrentUser() != null && !forceRefresh) {
                loadMe(MeService.this, callback);
                return null;
            }
            AccountManager am = getAccountManager();
            if (am == null) {
                if (callback != null) {
                    callback.onResult(null);
                }
                return null;
            }
            Account[] acc_array = null;
            try {
                acc_array = am.getAccountsByType(accountType);
            } catch (SecurityException err) {
                // no permission to read accounts
            }
            if (acc_array == null || acc_array.length <= 0) {
                Timber.d("user/me called without account.");
                if (callback != null) {
                    callback.onResult(null);
                }
                return null;
            }
            Account account = acc_array[0];
            // peekAuthToken returns only a cached token, without prompting, so a missing token
            // ends the load with a null result.
            String accessToken = am.peekAuthToken(account, accountType);
            // Stored under the "ACCOUNT_USER_SECRET" key; only its presence is checked here.
            String userId = am.getUserData(account, "ACCOUNT_USER_SECRET");
            if (accessToken == null || userId == null) {
                Timber.d("user/me called without access_token.");
                if (callback != null) {
                    callback.onResult(null);
                }
            } else {
                if (meDisposable != null) {
                    try {
                        // A failure while disposing is ignored because the old request is being
                        // replaced anyway.
                        meDisposable.dispose();
                    } catch (Exception err) {
                    }
                }
                meRequest = UserController.getMe();
                meDisposable = meRequest.subscribe(
                        profile -> handleResponse(profile),
                        err -> handleError(err),
                        () -> clearMeRequest()
                );
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Clearing loadTask here, and not in handleResponse, ties the one-load limit to
            // doInBackground returning rather than to the getMe response arriving.
            loadTask = null;
        }

    }

}
