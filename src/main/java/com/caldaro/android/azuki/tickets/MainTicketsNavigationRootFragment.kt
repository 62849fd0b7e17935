/*
 * Hosts the tickets screen as a navigation root: createWithActionInfo stores an optional
 * AppActionInfo in the arguments under "ACTION_INFO", and getFirstFragmentNewInstance reads it
 * back under the same key to build the MainTicketsFragment_ child.
 */
package com.caldaro.android.azuki.tickets

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.caldaro.android.azuki.activity.NavigationRootFragment
import com.caldaro.android.azuki.deeplink.AppActionInfo
import com.caldaro.android.azuki.tickets.view.MainTicketsFragment_
import com.caldaro.android.azuki.tickets.view.MainTicketsFragment_BundleBuilder
import androidx.core.os.BundleCompat

class MainTicketsNavigationRootFragment : NavigationRootFragment() {
    override fun getFragmentTag(): String = "MAIN_TICKETS"

    override fun getFirstFragmentNewInstance(): Fragment {
        // Reuse the fragment already attached under this tag; only build a new one when arguments are present
        val fragment = childFragmentManager.findFragmentByTag(fragmentTag)
        if (fragment == null && arguments != null) {
            // If no action info was stored, the key is absent, so info is null and passes to the
            // builder as null.
            val info = BundleCompat.getParcelable(requireArguments(), "ACTION_INFO", AppActionInfo::class.java)
            val bundle = MainTicketsFragment_BundleBuilder().appActionInfo(info).get()
            val newFragment: Fragment = MainTicketsFragment_()
            newFragment.arguments = bundle
            return newFragment
        }
        // Returns an existing child; with neither a child nor arguments, this throws
        // NullPointerException.
        return fragment!!
    }

    companion object {
        @JvmStatic
        fun createWithActionInfo(actionInfo: AppActionInfo?): MainTicketsNavigationRootFragment {
            return MainTicketsNavigationRootFragment().apply {
                // The Bundle is always set, even when empty, so instances made here take the first
                // branch when no child exists.
                arguments = Bundle().apply {
                    actionInfo?.let { putParcelable("ACTION_INFO", it) }
                }
            }
        }
    }
}
