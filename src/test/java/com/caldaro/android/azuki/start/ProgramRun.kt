/*
 * Walks the program through its screens in one run and captures each one. show() can settle the
 * looper first, then saves a numbered PNG through Screens.save and prints the screen's visible
 * text. run() clears the output folder and marks the forced logout as done. It then goes from the
 * splash to the main screen, across its tabs, into sign-in by way of the account gate, and back to
 * a signed-in main screen. Order matters: each screen is built from the intent the previous one
 * started, and sign-in results must be handed back login first, then gate.
 */
package com.caldaro.android.azuki.start

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.caldaro.android.azuki.AppLocalStore
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.account.UserService
import com.caldaro.android.azuki.main.view.MainActivity
import com.caldaro.android.azuki.splash.SplashActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendRule
import java.io.File

/**
 * Starts the program: the backend stand-in (seed state) with the "endpoint" setting pointed at it,
 * then the launcher, SplashActivity, in Robolectric (its host, with Play services), and the screens
 * it reaches: the main screen and its tabs; signed out, the Profile tab's sign-in (e-mail and
 * password of a seed user); then the main screen again, signed in, with the Profile and Tickets
 * tabs. Saves a PNG of each screen under
 * target/screens/ and prints its visible text. Not a test (surefire's default pattern skips it):
 *
 *     mvn -B test -Dtest=ProgramRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesHost::class], qualifiers = "w360dp-h720dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramRun {

    @get:Rule
    val backend = BackendRule()

    /**
     * Shared by every show() call and incremented before use, so the first capture is numbered 01.
     */
    private var count = 0

    /**
     * With settle false, the capture is taken as the activity stands, without turning the looper
     * first.
     */
    private fun show(activity: Activity, name: String, settle: Boolean = true) {
        if (settle) Screens.settle(activity)
        // The two-digit prefix keeps the files sorted in capture order: the third call with
        // "main-search" writes 03-main-search.
        val file = Screens.save(activity, "%02d-%s".format(++count, name))
        println("=== screen $count: $name (${activity.javaClass.simpleName}) -> $file")
        Screens.visibleText(activity).forEach { println("  $it") }
    }

    @Test
    fun run() {
        println("backend stand-in: ${backend.url()}")
        // Removes an earlier run's captures so the folder holds only this run's numbered files.
        File("target/screens").deleteRecursively()
        // A device past the main screen's one-time forced logout of signed-in users.
        AppLocalStore.saveString(RuntimeEnvironment.getApplication(), "FORCE_LOGOUT_USERS", "false")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().visible().get()
        // The splash is captured unsettled, so its first frame is saved before the looper moves it
        // on.
        show(splash, "splash", settle = false)

        // follow waits for the splash to start its next activity and builds it; the cast fails if
        // that activity is not MainActivity.
        val main = Screens.follow(splash).get() as MainActivity
        show(main, "main-events")
        for ((tab, name) in listOf(
            R.id.menu_item_search to "main-search",
            R.id.menu_item_tickets to "main-tickets",
        )) {
            // Setting the selected item switches tabs the way a tap on the bottom bar would, so
            // show() captures the new tab.
            main.binding.bottomNavigation.selectedItemId = tab
            show(main, name)
        }
        // Signed out, the Profile tab asks for sign-in: the account gate, then the login screens,
        // where a seed user signs in with e-mail and password.
        main.binding.bottomNavigation.selectedItemId = R.id.menu_item_profile
        // The gate's intent is kept because main's receiveResult below must be handed the same
        // intent it started.
        val gateStart = Screens.next(main)
        val gate = Screens.start(gateStart).get()
        // Kept for the same reason: the gate's receiveResult needs the intent that started the
        // login screen.
        val loginStart = Screens.next(gate)
        val login = Screens.start(loginStart).get()
        show(login, "login")
        Screens.click(login, "Continue with Email")
        // The e-mail field only appears once the click has been handled on the looper, so the text
        // is set after it shows.
        Screens.await { login.findViewById<View>(R.id.emailInput)?.isShown == true }
        login.findViewById<EditText>(R.id.emailInput).setText("alice@example.com")
        show(login, "login-email")
        login.findViewById<View>(R.id.loginEmailSubmitButton).performClick()
        // The password field appears only after the e-mail step has been submitted and handled.
        Screens.await { login.findViewById<View>(R.id.sign_in_second_input)?.isShown == true }
        login.findViewById<EditText>(R.id.sign_in_second_input).setText("alice-pass1")
        show(login, "login-password")
        login.findViewById<View>(R.id.sign_in_first_button).performClick()
        // A finishing login screen has set the result and intent that are handed on below.
        Screens.await { login.isFinishing }

        // The results go back as the host hands them: the login screen's to the gate (which keeps
        // the account), the gate's to the main screen, which opens again for the signed-in user.
        shadowOf(gate).receiveResult(loginStart, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        // This must come after the gate has received the login result, because only then does the
        // gate hold the result passed here.
        shadowOf(main).receiveResult(gateStart, shadowOf(gate).resultCode, shadowOf(gate).resultIntent)
        // The signed-in user must be loaded before the restarted main screen is followed;
        // otherwise it could come up signed out.
        Screens.await { UserService.getInstance().user2 != null }
        // follow takes the activity the main screen starts once it has received the gate's result.
        val signedIn = Screens.follow(main).get() as MainActivity
        signedIn.binding.bottomNavigation.selectedItemId = R.id.menu_item_profile
        show(signedIn, "main-profile")
        signedIn.binding.bottomNavigation.selectedItemId = R.id.menu_item_tickets
        show(signedIn, "main-tickets-signed-in")
    }
}
