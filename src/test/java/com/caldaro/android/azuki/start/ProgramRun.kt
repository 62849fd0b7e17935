package com.caldaro.android.azuki.start

import android.app.Activity
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.main.view.MainActivity
import com.caldaro.android.azuki.splash.SplashActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendRule

/**
 * Starts the program: the backend stand-in (seed state) with the "endpoint" setting pointed at it,
 * then the launcher, SplashActivity, in Robolectric (its host, with Play services), and the screens
 * it reaches: the main screen and each of its tabs. Saves a PNG of each screen under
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

    private var count = 0

    private fun show(activity: Activity, name: String, settle: Boolean = true) {
        if (settle) Screens.settle(activity)
        val file = Screens.save(activity, "%02d-%s".format(++count, name))
        println("=== screen $count: $name (${activity.javaClass.simpleName}) -> $file")
        Screens.visibleText(activity).forEach { println("  $it") }
    }

    @Test
    fun run() {
        println("backend stand-in: ${backend.url()}")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().visible().get()
        show(splash, "splash", settle = false)

        val main = Screens.follow(splash).get() as MainActivity
        show(main, "main-events")
        for ((tab, name) in listOf(
            R.id.menu_item_search to "main-search",
            R.id.menu_item_tickets to "main-tickets",
        )) {
            main.binding.bottomNavigation.selectedItemId = tab
            show(main, name)
        }
        // Signed out, the Profile tab asks for sign-in: the account gate, then the login screen.
        main.binding.bottomNavigation.selectedItemId = R.id.menu_item_profile
        Screens.settle(main)
        val gate = Screens.follow(main).get()
        Screens.settle(gate)
        show(Screens.follow(gate).get(), "login")
    }
}
