/*
 * Publishes the current user as LiveDataModel values that hold either a user or an error, backed
 * by the UserService singleton. onActive opens a fresh CompositeDisposable. If no user is held
 * yet, it also registers for load callbacks and shows the cached user or starts a load. onInactive
 * disposes the container. Each update method runs a UserController call observed on the main
 * thread; on success it stores the changed user in UserService before posting it, so these methods
 * are meant to run while active.
 */
package com.caldaro.android.azuki.viewmodel;

import androidx.lifecycle.LiveData;

import com.caldaro.android.azuki.account.UserService;
import com.caldaro.android.azuki.data.controller.UserController;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import timber.log.Timber;

public class UserLiveData extends LiveData<LiveDataModel<User>> implements UserService.OnUserLoadedListener {
    
    /**
     * Created anew in each onActive and disposed in onInactive; every update method adds its
     * subscription here.
     */
    private CompositeDisposable disposables;

    /**
     * Loads the user through UserService and posts the result.
     * @param force passed on to UserService when loading
     */
    private void loadUser(boolean force) {
        // Ignores the user it is handed and posts UserService's legacy conversion instead; load
        // errors are posted as error values.
        UserService.Companion.getInstance().loadUser(new UserService.OnUserLoadedListener() {
            @Override
            public void onUserLoaded(com.caldaro.android.azuki.account.data.User user) {
                User legacyUser = UserService.Companion.getInstance().toLegacyUser();
                postValue(new LiveDataModel<>(legacyUser));
            }

            @Override
            public void onError(Exception e) {
                postLoadError(e);
            }
        }, force);
    }

    /**
     * Appends data to a copy of the cached user's auth vectors: [a, b] plus c gives [a, b, c], and
     * null plus c gives [c]. It then saves the user to UserService and posts it. The second
     * argument is not read.
     */
    private void addAuthVector(String data, Object trash) {
        UserService userService = UserService.Companion.getInstance();
        User user = userService.toLegacyUser();
        if (user == null) {
            return;
        }

        String[] vectors = user.getAuthVectors();
        if (vectors == null) {
            vectors = new String[1];
            vectors[0] = data;
        } else {
            String[] newVectors = new String[vectors.length + 1];
            System.arraycopy(vectors, 0, newVectors, 0, vectors.length);
            newVectors[newVectors.length - 1] = data;
            vectors = newVectors;
        }

        user.setAuthVectors(vectors);
        userService.setUser(user);
        postValue(new LiveDataModel<>(user));
    }

    private void postLoadError(Throwable error) {
        postValue(new LiveDataModel<>(error));
    }

    /**
     * Copies each vector not equal to the given one into an array one shorter, so removing b from
     * [a, b, c] gives [a, c], then saves and posts the user. Nothing happens when there is no user
     * or no vectors.
     */
    private void removeAuthVector(String vector, Object trash) {
        UserService userService = UserService.Companion.getInstance();
        User user = userService.toLegacyUser();
        if (user == null) {
            return;
        }
        String[] vectors = user.getAuthVectors();
        if (vectors == null || vectors.length < 1) {
            return;
        }
        String[] newVectors = new String[vectors.length - 1];
        int count = 0;
        for (String str : vectors) {
            if (!str.equals(vector)) {
                newVectors[count] = str;
                count++;
            }
            if (count >= newVectors.length) {
                break;
            }
        }
        user.setAuthVectors(newVectors);
        userService.setUser(user);
        postValue(new LiveDataModel<>(user));
    }

    private void postRemoveError(Throwable error) {
        postValue(new LiveDataModel<>(error));
    }

    /**
     * Stores the returned user in UserService before posting, so later toLegacyUser calls return
     * it.
     */
    private void postUser(User user) {
        UserService.Companion.getInstance().setUser(user);
        postValue(new LiveDataModel<>(user));
    }

    private void postUpdateError(Throwable thowable) {
        postValue(new LiveDataModel<>(thowable));
    }

    @Override
    public void onUserLoaded(com.caldaro.android.azuki.account.data.User user) {
        User legacyUser = UserService.Companion.getInstance().toLegacyUser();
        postValue(new LiveDataModel<>(legacyUser));
    }

    /**
     * On success the value passed as secondName is appended as an auth vector; a failure posts an
     * error value.
     */
    public void updateUser(String firstName, String lastName, String secondName, String email, String phone) {
        disposables.add(
                UserController.addAuthVector(secondName, firstName, lastName, email, phone)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(um -> addAuthVector(secondName, um), th -> postLoadError(th))
        );
    }

    public void revokeAuthVector(String vector) {
        disposables.add(
                UserController.removeAuthVector(vector)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(um -> removeAuthVector(vector, um), th -> postRemoveError(th))
        );
    }

    /** Asks for the new address; the reloaded user (or the error) is the next value. */
    public void updateEmail(String email) {
        disposables.add(
                UserController.updateEmail(email)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(um -> loadUser(true), th -> postUpdateError(th))
        );
    }

    public void updateUserProfile(Map<String, String> aboutParams, byte[] avatarParam) {
        disposables.add(
                UserController.updateProfile(aboutParams, avatarParam)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(um -> postUser(um), th -> postUpdateError(th))
        );
    }

    /**
     * When a user is already held, it returns before registering as a UserService listener.
     * setValue is used because onActive runs on the main thread.
     */
    @Override
    protected void onActive() {
        disposables = new CompositeDisposable();
        LiveDataModel<User> model = getValue();
        if (model != null && model.value != null) {
            return;
        }
        UserService userService = UserService.Companion.getInstance();
        userService.addOnUserLoadedListener(this);
        User user =  userService.toLegacyUser();
        if (user != null) {
            setValue(new LiveDataModel<>(user));
        } else {
            loadUser(false);
        }
    }

    /**
     * Errors from the registered listener go only to Timber.e and are not posted to observers.
     */
    @Override
    public void onError(Exception e) {
        Timber.e(e);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        disposables.dispose();
    }

    /**
     * Changes the cached user only; nothing is posted when UserService has no user.
     */
    public void setNumUnreadMessages(int numUnreadMessages) {
        UserService userService = UserService.Companion.getInstance();
        User user =  userService.toLegacyUser();
        if (user != null) {
            user.setNumUnreadMessages(numUnreadMessages);
            userService.setUser(user);
            postValue(new LiveDataModel<>(user));
        }
    }

    public void reloadUser() {
        loadUser(true);
    }
}
