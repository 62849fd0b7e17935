/*
 * Signs up a new account through the Retrofit ApiService that AppModule builds, stores the
 * returned token in AccountManager, and reads the user back through UserRepositoryImpl. The token
 * must be saved before getUser runs, because that second request is expected to come back as the
 * new account.
 */
package com.caldaro.android.azuki.backend

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import app.request.Response
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.account.model.UserRepositoryImpl
import com.caldaro.android.azuki.di.AppModule
import com.caldaro.android.azuki.network.ApiService
import com.caldaro.android.azuki.onboarding.data.SignUp
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendRule

/**
 * The account job through the app's own network layer (AppModule's Retrofit client on the
 * endpoint, HeaderInterceptor's Bearer token, UserRepositoryImpl) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountBackendTest {

    @get:Rule
    val backend = BackendRule()

    private val application: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Builds a fresh client on every call, from the Robolectric application, the same way the
     * app's module provides one.
     */
    private fun apiService(): ApiService = AppModule.provideApiService(AppModule.provideRetrofit(application))

    /** Keeps the token as AuthenticatorActivity.saveAccount does, where HeaderInterceptor reads it. */
    private fun saveAccount(token: String) {
        val accountType = application.getString(R.string.account_type)
        val accountManager = AccountManager.get(application)
        val account = Account("test", accountType)
        // The account must exist before setAuthToken can attach a token to it. The type comes from
        // resources so it matches the type the app looks up.
        accountManager.addAccountExplicitly(account, null, null)
        accountManager.setAuthToken(account, accountType, token)
    }

    @Test
    fun signUpThenReadMe() = runBlocking {
        val api = apiService()
        val session = api.signUp(SignUp("dora@example.com", "dora-pass1", "Dora"))
        // A newSignup of 1 shows the server created the account rather than signing into an
        // existing one.
        assertEquals(1, session.metaData?.newSignup)
        saveAccount(session.access_token)

        // last() collects the whole flow and keeps only its final emission, so any earlier Loading
        // value is skipped.
        val me = UserRepositoryImpl(api).getUser().last()

        assertTrue(me is Response.Success)
        val user = me.data!!.user!!
        assertEquals("Dora", user.nickname)
        assertEquals("dora@example.com", user.email)
    }
}
