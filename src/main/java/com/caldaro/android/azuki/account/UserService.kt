/*
 * Keeps the signed-in user as one process-wide instance and publishes it through a state flow and
 * to registered listeners, with load errors going to a shared flow. A load starts from the first
 * account of the configured type in AccountManager. A main-thread coroutine then collects the
 * repository's user flow, and each response updates the loading flag, publishes the user, or
 * routes the error. An unauthorized error removes the account, which clears the session. The
 * accounts listener added by initialize clears or reloads whenever accounts change, and initialize
 * must run before getInstance. The service also converts the current user to and from a legacy
 * user model.
 */
package com.caldaro.android.azuki.account

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.accounts.OnAccountsUpdateListener
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ShortcutManager
import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.caldaro.android.azuki.AppLocalStore
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.account.data.CountryOfResidence
import com.caldaro.android.azuki.account.data.ProfilePrivacy
import com.caldaro.android.azuki.account.data.User
import com.caldaro.android.azuki.account.data.UserResponse
import com.caldaro.android.azuki.account.di.UserRepositoryFactory
import com.caldaro.android.azuki.account.model.UserRepository
import com.caldaro.android.azuki.analytics.AnalyticsService
import com.caldaro.android.azuki.data.controller.CaldaroException
import com.caldaro.android.azuki.data.models.ErrorResponse
import com.caldaro.android.azuki.framework.viewmodel.DefaultErrorHandler
import com.caldaro.android.azuki.framework.viewmodel.ErrorHandler
import com.caldaro.android.azuki.maintenance.exception.ServiceUnavailableException
import com.caldaro.android.azuki.network.ApiError
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.request.Response
import retrofit2.HttpException
import timber.log.Timber
import java.net.URI

class UserService private constructor(private val appContext: Context) {

    /**
     * Resolved through the Hilt entry point on first use, normally the first load, so the
     * application component must exist by then.
     */
    private val repository: UserRepository by lazy { EntryPointAccessors.fromApplication(appContext, UserRepositoryFactory::class.java).getUserRepository() }

    private val accountManager = AccountManager.get(appContext)
    private val accountType = appContext.getString(R.string.account_type)

    /**
     * The only store of the current user; null means nobody is signed in, and getCurrentUser reads
     * this value.
     */
    private val userStateFlow = MutableStateFlow<User?>(null)
    val userState: StateFlow<User?> = userStateFlow

    /**
     * The one-slot extra buffer with DROP_OLDEST means tryEmit in reportError never fails. A slow
     * collector gets only the newest pending error, and errors emitted while nothing collects are
     * lost.
     */
    private val userErrorFlow = MutableSharedFlow<Throwable>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val userError: SharedFlow<Throwable> = userErrorFlow

    /**
     * Listeners are only ever added. setUser, notifyUserChanged and clearUserSession call every
     * one of them.
     */
    private val onUserLoadedListeners = mutableListOf<OnUserLoadedListener>()

    /**
     * SupervisorJob keeps one failed load from cancelling the scope for later ones. Collection
     * runs on the main thread, so listeners and state updates are called there.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Set true when a Loading response arrives and false on Success or on a Failure that carries
     * an exception; loadUserForAccount returns early while it is true.
     */
    private var isLoading = false

    /** Reloads the user or clears the session whenever the accounts change. */
    val onAccountsUpdateListener: OnAccountsUpdateListener = OnAccountsUpdateListener {
        // The account array is not passed on, because onAccountsUpdated queries the accounts again
        // itself.
        onAccountsUpdated(this ,it)
    }
    val context: Context
        get() = appContext

        @Deprecated("TODO: Remove the listener")
    fun addOnUserLoadedListener(onUserLoadedListener: OnUserLoadedListener) {
        onUserLoadedListeners.add(onUserLoadedListener)
    }

    /**
     * With the default false and a cached user, this does nothing, since loadUser returns early
     * and there is no listener to call.
     */
    fun refresh(isRefreshing: Boolean = false) {
        loadUser(null, isRefreshing)
    }

    @Deprecated("don't use this")
    fun loadUser(onUserLoadedListener: OnUserLoadedListener?, isRefreshing: Boolean = false) {
        // A cached user short-circuits the load unless isRefreshing is true; the listener then
        // gets that cached user straight away.
        if (getCurrentUser() != null && !isRefreshing) {
            onUserLoadedListener?.onUserLoaded(getCurrentUser()!!)
            return
        }
        val accounts = accountManager.getAccountsByType(accountType)
        if (accounts.isEmpty()) {
            onUserLoadedListener?.onUserLoaded(null)
            return
        }
        // Only the first account of the type is ever loaded.
        val userAccount = accounts.first()

        loadUserForAccount(userAccount, onUserLoadedListener)
    }

    /**
     * Unlike notifyUserChanged, this sets neither the Crashlytics, analytics nor local-store user
     * id.
     */
    fun setUser(user: User) {
        updateUserState(user)
        onUserLoadedListeners.forEach { it.onUserLoaded(user) }

    }

    @Deprecated("Old User")
    fun setUser(userData: com.caldaro.android.azuki.data.models.User?) {
        // A null legacy user clears the state. The country label is empty because the legacy model
        // carries only its id.
        updateUserState(userData?.let {
            User(
                description = it.description,
                numHostingEvents = it.numHostingEvents,
                numFollowers = it.numFollowers,
                numAttendingEvents = it.numAttendingEvents,
                numFollowings = it.numFollowings,
                numAdminPods = it.numAdminPods,
                numMemberPods = it.numMemberPods,
                authVectors = it.authVectors.toList(),
                numUnreadMessages = it.numUnreadMessages,
                emergencyContact = it.emergencyContact,
                timezoneId = it.timezoneId,
                isProfilePrivacyEditable = it.profilePrivacyEditable,
                profilePrivacy = ProfilePrivacy.fromCode(it.profilePrivacy),
                countryOfResidence = CountryOfResidence(
                    id = it.countryOfResidenceId,
                    label = "",
                )
            ).also { user ->
                user.id = it.id.toString()
                user.nickname = it.nickname
                user.fullname = it.fullname
                user.email = it.email
                user.url = it.uri.toString()
                user.avatar = it.avatarUri.toString()
                user.avatarLarge = it.avatarLargeUri.toString()
            }
        })
        // Listeners get the converted user read back from state, or null when userData was null.
        onUserLoadedListeners.forEach { it.onUserLoaded(getCurrentUser()) }

    }

    @Deprecated("Old User")
    fun toLegacyUser(): com.caldaro.android.azuki.data.models.User? {
        val currentUser = getCurrentUser()
        if (currentUser == null) {
            return null
        }
        return com.caldaro.android.azuki.data.models.User().apply {
            id = currentUser.id.toInt()
            nickname = currentUser.nickname
            fullname = currentUser.fullname
            email = currentUser.email
            setUrl(URI.create(currentUser.url))
            avatarUri = URI.create(currentUser.avatar)
            avatarLargeUri = URI.create(currentUser.avatarLarge)
            description = currentUser.description
            numHostingEvents = currentUser.numHostingEvents
            numFollowers = currentUser.numFollowers
            numAttendingEvents = currentUser.numAttendingEvents
            numFollowings = currentUser.numFollowings
            numAdminPods = currentUser.numAdminPods
            numMemberPods = currentUser.numMemberPods
            authVectors = currentUser.authVectors.toTypedArray()
            numUnreadMessages = currentUser.numUnreadMessages
            emergencyContact = currentUser.emergencyContact
            countryOfResidenceId = currentUser.countryOfResidence.id
            timezoneId = currentUser.timezoneId
            profilePrivacyEditable = currentUser.isProfilePrivacyEditable
            // A user with no privacy set is written as the PUBLIC code.
            profilePrivacy = currentUser.profilePrivacy?.code ?: ProfilePrivacy.PUBLIC.code
        }
    }

    /**
     * A read-only view of the current state value.
     */
    val user2: User? get() {
        return getCurrentUser()
    }


    private fun addAccountsListener() {
        // With true as the last argument, AccountManager calls the listener at once with the
        // current accounts, so initialize triggers an immediate load or clear. The null handler
        // means callbacks arrive on the main thread.
        accountManager.addOnAccountsUpdatedListener(onAccountsUpdateListener, null, true)
    }
    private fun getCurrentUser(): User? {
        return userStateFlow.value
    }

    private fun updateUserState(value: User?) {
        userStateFlow.value = value
    }

    private fun notifyUserChanged(user: User?) {
        updateUserState(user)
        // A null user sets an empty Crashlytics id, but the analytics and local-store ids keep
        // their previous value; only clearUserSession resets those.
        FirebaseCrashlytics.getInstance().setUserId(user?.id ?: "")
        user?.let {
            AnalyticsService.setUserId(it.id)
            AppLocalStore.setUserId(it.id)
        }
        onUserLoadedListeners.forEach { l ->
            l.onUserLoaded(user)
        }
    }

    private fun clearUserSession() {
        updateUserState(null)
        FirebaseCrashlytics.getInstance().setUserId("")
        AnalyticsService.setUserId(null)
        AppLocalStore.setUserId("")
        // Signing out also drops the app's dynamic launcher shortcuts.
        appContext.getSystemService(ShortcutManager::class.java).removeAllDynamicShortcuts()
        onUserLoadedListeners.forEach { l ->
            l.onUserLoaded(null)
        }
    }

    /**
     * Only the listener passed for this load gets onError; registered listeners learn of errors
     * only through userError.
     */
    private fun reportError(e: Exception, onUserLoadedListener: OnUserLoadedListener?) {
        onUserLoadedListener?.onError(e)
        userErrorFlow.tryEmit(e)
        Timber.d(e)
    }

    private fun handleLoadError(originalException: java.lang.Exception, onUserLoadedListener: OnUserLoadedListener?) {
        // Non-HTTP exceptions are reported unchanged through the final reportError call.
        val e = if (originalException !is HttpException) {
            originalException
        } else {
            // A service-unavailable status is reported as ServiceUnavailableException, without
            // reading the error body.
            if (ApiError.SERVICE_UNAVAILABLE.matches(originalException.response()?.code())) {
                reportError(ServiceUnavailableException(), onUserLoadedListener)
                return
            }
            val errorHandler: ErrorHandler<ErrorResponse, CaldaroException> = DefaultErrorHandler()
            val fallbackErrorMessage = appContext.getString(R.string.error_default)
            // The response body can be read only once, so it is read here into a string before
            // parsing.
            val errorBody = originalException.response()?.errorBody()?.string()
            // Any failure reading or parsing the error body becomes an UNKNOWN error carrying the
            // default message, so a caller always gets a CaldaroException here.
            val exception = try {
                errorHandler.setErrorBody(errorBody)
                errorHandler.exception
            } catch (e: Exception) {
                CaldaroException(
                    ApiError.UNKNOWN.errorCode,
                    fallbackErrorMessage
                )
            }
            // This compares the error code parsed from the body, not the HTTP status. An
            // unauthorized code removes the account instead of reporting, so the caller's listener
            // receives no onError for it.
            if (ApiError.UNAUTHORIZED.errorCode == exception.errorCode) {
                removeAccount()
            } else {
                reportError(exception, onUserLoadedListener)
            }
            // Returning here keeps an HTTP error from also reaching the unexpected-error report
            // below.
            return
        }

        // Unexpected error
        reportError(e, onUserLoadedListener)
    }

    private fun handleResource(it: Response<UserResponse>, onUserLoadedListener: OnUserLoadedListener?) {
        when (it) {
            is Response.Success -> {
                // A success without data yields a null user, which is published as signed out.
                val user = it.data?.user
                // The one-off listener is told first; the state flow and registered listeners
                // follow in notifyUserChanged.
                onUserLoadedListener?.onUserLoaded(user)
                notifyUserChanged(user)
                isLoading = false
            }

            is Response.Failure -> it.exception?.exception?.let { e ->
                handleLoadError(e, onUserLoadedListener)
                isLoading = false
            }

            is Response.Loading -> {
                isLoading = true
            }

        }
    }

    private fun loadUserForAccount(userAccount: Account, listener: OnUserLoadedListener?) {
        if (isLoading) return

        // Reads the stored auth token for this account type and the user-secret entry from the
        // account's user data.
        val token = accountManager.peekAuthToken(userAccount, accountType)
        val secret = accountManager.getUserData(userAccount, "ACCOUNT_USER_SECRET")
        if (token == null || secret == null) {
            listener?.onUserLoaded(null)
        }
        // Runs on the main-thread scope. Each emission passes through handleResource in order, so
        // a Loading response blocks further loads until Success or Failure arrives.
        scope.launch {
            val flow = repository.getUser()
            flow.collect {
                handleResource(it, listener)
            }
        }
    }

    /**
     * With no account, the session is cleared at once. Otherwise it is cleared in the removal
     * callback, and the accounts listener also fires and clears again when it finds no accounts.
     */
    private fun removeAccount() {
        val accounts = accountManager.getAccountsByType(accountType)
        val account = accounts.firstOrNull()
        if (account == null) {
            clearUserSession()
            return
        }
        accountManager.removeAccount(account, null, object : AccountManagerCallback<Bundle> {
            override fun run(future: AccountManagerFuture<Bundle>) {
                clearUserSession()
            }
        }, null)
    }

    @Deprecated("")
    interface OnUserLoadedListener {
        fun onUserLoaded(user: User?)
        fun onError(exception: Exception)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: UserService? = null

        private fun onAccountsUpdated(userService: UserService, accounts: Array<Account>) {
            // Queries the accounts again, shadowing the array the callback supplied.
            val accounts = userService.accountManager.getAccountsByType(userService.accountType)
            if (accounts.isEmpty()) {
                userService.clearUserSession()
            } else {
                userService.loadUser(null)
            }
        }

        /**
         * Creates the instance only on the first call, but adds the accounts listener on every
         * call.
         */
        fun initialize(context: Context) {
            if (instance == null) {
                instance = UserService(context)
            }
            instance!!.addAccountsListener()
        }

        @JvmStatic
        fun getInstance(): UserService {
            if (instance == null) {
                throw RuntimeException("Please call initialize first to create an instance")
            }
            return instance!!
        }
    }
}
