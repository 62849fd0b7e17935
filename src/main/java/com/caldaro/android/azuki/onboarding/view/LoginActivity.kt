/*
 * Hosts the onboarding navigation graph in a container built in code instead of a layout. The
 * container is handed to the base class as the root of the binding. On first creation only, a
 * NavHostFragment for the graph is installed with sign-up turned on.
 */
package com.caldaro.android.azuki.onboarding.view

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import com.caldaro.android.azuki.R

/**
 * The login screens' host (AuthenticatorActivity starts it for a result): the onboarding graph from
 * the landing page to sign in, sign up and magic code. Each way of signing in ends this activity
 * with RESULT_OK and the token and user secret (LoginSuccess), which AuthenticatorActivity stores.
 */
class LoginActivity : Hilt_LoginActivity() {

    /** Set by AuthenticatorActivity: false for the request codes that log in without clearing the session. */
    var clearSession: Boolean = false

    /**
     * Created lazily, once, with this activity as context. Its id must match the one passed to
     * replace.
     */
    private val container by lazy { FragmentContainerView(this).apply { id = R.id.login_nav_host } }

    /**
     * The lambda implements ViewBinding's root getter, returning the code-built container.
     */
    override val binding: ViewBinding = ViewBinding { container }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the host and its back stack, so replacing
        // it again would reset navigation.
        if (savedInstanceState == null) {
            // The landing page offers sign-up too unless told otherwise (LoginLandingFragment's default).
            val host = NavHostFragment.create(R.xml.onboarding, bundleOf("withSignUp" to true))
            // commitNow attaches the host at once. Making it the primary navigation fragment lets
            // it take back presses for its own back stack.
            supportFragmentManager.beginTransaction()
                .replace(R.id.login_nav_host, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }
}
