/*
 * Checks AccountAuthenticator.getAuthToken against a login held in Robolectric's AccountManager.
 * The savedAccount helper stores an account with a token under the ACCOUNT_TYPE string and a user
 * secret in user data. Each test then calls getAuthToken with a chosen token type and reads the
 * Bundle it returns. One test expects the token, secret and account name back when asked under
 * account_type. The other expects a login-screen intent when the secret is absent, and an error
 * message for an unrecognised token type.
 */
package com.caldaro.android.azuki.infra

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.account.AccountAuthenticator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountAuthenticatorTest {
    private val context = RuntimeEnvironment.getApplication()
    private val accountManager = AccountManager.get(context)

    // Stored the way AuthenticatorActivity.saveAccount stores a login: token type ACCOUNT_TYPE
    private fun savedAccount(secret: String?): Account {
        val account = Account("alice@example.com", context.getString(R.string.account_type))
        // The account is added with no password and no user data; the token and secret are set on
        // it afterwards.
        accountManager.addAccountExplicitly(account, null, null)
        accountManager.setAuthToken(account, context.getString(R.string.ACCOUNT_TYPE), "token-1")
        // Passing null leaves the secret unset, which sends getAuthToken down the login-screen
        // branch in the second test.
        accountManager.setUserData(account, "ACCOUNT_USER_SECRET", secret)
        return account
    }

    @Test
    fun theStoredTokenIsReadBackUnderTheAccountType() {
        val account = savedAccount("secret-1")
        // UserService and HeaderInterceptor ask under account_type
        val result = AccountAuthenticator(context)
            .getAuthToken(null, account, context.getString(R.string.account_type), null)

        assertEquals("token-1", result.getString(AccountManager.KEY_AUTHTOKEN))
        assertEquals("secret-1", result.getString("ACCOUNT_USER_SECRET"))
        assertEquals(account.name, result.getString(AccountManager.KEY_ACCOUNT_NAME))
        // peekAuthToken under account_type now returns the token as well, so the call also caches
        // it under the type that callers ask with.
        assertEquals("token-1", accountManager.peekAuthToken(account, context.getString(R.string.account_type)))
    }

    @Test
    fun aLoginWithoutItsSecretAsksForTheLoginScreen() {
        val account = savedAccount(null)
        val result = AccountAuthenticator(context)
            .getAuthToken(null, account, context.getString(R.string.ACCOUNT_TYPE), null)

        assertNull(result.getString(AccountManager.KEY_AUTHTOKEN))
        val intent = result.getParcelable(AccountManager.KEY_INTENT, Intent::class.java)
        assertNotNull(intent)
        assertEquals("com.caldaro.android.azuki.account.AuthenticatorActivity_", intent!!.component!!.className)
        // The intent carries account_type as its accountType extra, even though the request was
        // made under ACCOUNT_TYPE.
        assertEquals(context.getString(R.string.account_type), intent.getStringExtra("accountType"))

        // An unrecognised token type such as "other" yields a Bundle with KEY_ERROR_MESSAGE
        // instead of a token.
        val wrongType = AccountAuthenticator(context).getAuthToken(null, account, "other", null)
        assertNotNull(wrongType.getString(AccountManager.KEY_ERROR_MESSAGE))
    }
}
