/*
 * Walks the app's sign-in and sign-out screens under Robolectric, with PlayServicesHost shadowing
 * Play Services. The flows cover the profile tab through the account gate to the login activity,
 * wrong-password feedback, a Google sign-in that leads to linking, logout through AppNavigator,
 * and a SmartLock result that lacks a user secret. Screens helpers start activities from captured
 * intents, wait, click by visible text and return the next started intent. Activity results are
 * handed back by hand through shadowOf(...).receiveResult, and stored accounts are read from
 * AccountManager for the app's account type.
 */
package com.caldaro.android.azuki.signin

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.caldaro.android.Azuki.Activity.Signin.SmartlockLoginActivity_
import com.caldaro.android.azuki.AppNavigator
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.account.AuthenticatorActivity_
import com.caldaro.android.azuki.main.view.MainActivity
import com.caldaro.android.azuki.onboarding.view.LoginActivity
import com.caldaro.android.azuki.onboarding.view.LoginActivity_IntentBuilder
import com.caldaro.android.azuki.signin.linkaccount.LinkSnsAccountActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.material.textfield.TextInputLayout
import com.caldaro.android.azuki.start.PlayServicesHost
import com.caldaro.android.azuki.start.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendRule

/** Signing in and out through the account gate (AuthenticatorActivity_) and the login screens. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesHost::class])
class SignInScreensTest {

    @get:Rule
    val backend = BackendRule()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Lists the accounts of the app's own account type; the tests expect zero or one.
     */
    private fun accounts() = AccountManager.get(app).getAccountsByType(app.getString(R.string.account_type))

    /**
     * Waits until the view is actually shown before returning it, so a page that is still changing
     * is not touched too early.
     */
    private fun <T : View> Activity.view(id: Int): T {
        Screens.await { findViewById<View>(id)?.isShown == true }
        return findViewById(id)
    }

    /** On the login screens: the landing's e-mail way, the e-mail page, then the password page. */
    private fun enter(login: Activity, email: String, password: String) {
        Screens.await { "Continue with Email" in Screens.visibleText(login) }
        Screens.click(login, "Continue with Email")
        // Each view call waits for its field, which lets the flow move on as each login page
        // appears.
        login.view<EditText>(R.id.emailInput).setText(email)
        login.view<View>(R.id.loginEmailSubmitButton).performClick()
        login.view<EditText>(R.id.sign_in_second_input).setText(password)
        login.view<View>(R.id.sign_in_first_button).performClick()
    }

    @Test
    fun signingInWithEmailAndPasswordFromTheProfileTabStoresTheAccount() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // Selecting the profile tab starts the gate, and Screens.next returns the intent it
        // started, which is then launched.
        main.binding.bottomNavigation.selectedItemId = R.id.menu_item_profile
        val gateStart = Screens.next(main)
        val gate = Screens.start(gateStart).get()
        val loginStart = Screens.next(gate)
        val login = Screens.start(loginStart).get()
        assertTrue(login is LoginActivity)

        enter(login, "alice@example.com", "alice-pass1")
        // The login activity finishes after signing in; its result is then delivered to the gate
        // by hand.
        Screens.await { login.isFinishing }

        // The login screen's result goes back to the gate, which keeps the account.
        shadowOf(gate).receiveResult(loginStart, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        // The gate answers RESULT_OK after storing the account with an auth token for the account
        // type and the user secret in its user data.
        assertEquals(Activity.RESULT_OK, shadowOf(gate).resultCode)
        val account = accounts().single()
        val manager = AccountManager.get(app)
        assertNotNull(manager.peekAuthToken(account, app.getString(R.string.account_type)))
        assertNotNull(manager.getUserData(account, "ACCOUNT_USER_SECRET"))
    }

    @Test
    fun aWrongPasswordIsToldAtThePasswordField() {
        // Starts the login screen straight from its intent builder, without going through the
        // gate.
        val login = Screens.start(LoginActivity_IntentBuilder(app).withClearSession(true).get()).get()
        enter(login, "alice@example.com", "wrong-pass")
        val field = login.view<TextInputLayout>(R.id.sign_in_second_input_layout)
        Screens.await { field.error == "The password is incorrect." }
        assertFalse(login.isFinishing)
        assertEquals(0, accounts().size)
    }

    @Test
    fun googleSignInWithTheAddressOfAnExistingAccountOffersToLinkIt() {
        val login = Screens.start(LoginActivity_IntentBuilder(app).withClearSession(true).get()).get()
        Screens.await { "Continue with Google" in Screens.visibleText(login) }
        Screens.click(login, "Continue with Google")
        // follow launches the activity that the login screen started, which is Google's sign-in
        // screen.
        val google = Screens.follow(login).get()
        // Google's sign-in screen answers with the seed's Google account of alice@example.com.
        val account = GoogleSignInAccount.zaa("1", "google-alice", "alice@example.com", "Alice", null, null, null, 0L, "1", emptySet<Scope>())
        // The result goes back under the request code of the intent that screen started, with the
        // account in the googleSignInAccount extra.
        shadowOf(google).receiveResult(Screens.next(google), Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        val offer = Screens.next(google)
        // Because the address already has an account, the next screen is the link offer, which
        // receives that address.
        assertEquals(LinkSnsAccountActivity::class.java.name, offer.component!!.className)
        assertEquals("alice@example.com", offer.getStringExtra("email"))
    }

    @Test
    fun loggingOutRemovesTheAccountAndOpensTheMainScreen() {
        // Signs in through the helper against the rule's backend URL, so there is an account for
        // logout to remove.
        Screens.signIn(backend.url(), "alice@example.com", "alice-pass1")
        // A bare Activity is enough to serve as the caller of logout.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()

        AppNavigator.logout(screen)
        val gate = Screens.follow(screen).get()
        assertTrue(gate is AuthenticatorActivity_)
        // The gate opens MainActivity next.
        assertEquals(MainActivity::class.java.name, Screens.next(gate).component!!.className)
        assertEquals(0, accounts().size)
    }

    @Test
    fun loggingOutWhenTheAccountIsAlreadyGoneStillOpensTheMainScreen() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()

        AppNavigator.logout(screen)
        val gate = Screens.follow(screen).get()
        assertEquals(MainActivity::class.java.name, Screens.next(gate).component!!.className)
        // With no account to remove, the gate still opens MainActivity and finishes itself.
        assertTrue(gate.isFinishing)
    }

    @Test
    fun smartLockCancelsWhenAProviderSignsInWithoutAUserSecret() {
        // Built but not set up, since only onActivityResult is exercised.
        val smartlock = Robolectric.buildActivity(SmartlockLoginActivity_::class.java).get()
        // The credentials carry an auth token but no user secret.
        val credentials = Bundle().apply { putString(AccountManager.KEY_AUTHTOKEN, "token") }

        // 3 is the Facebook provider's request code.
        smartlock.onActivityResult(3, Activity.RESULT_OK, Intent().putExtra("CREDENTIALS", credentials))
        // Idling runs anything the result handling posted to the main thread before the checks
        // below.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(smartlock.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(smartlock).resultCode)
    }
}
