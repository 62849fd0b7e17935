/*
 * Shows groups and events the user hosts as two swipeable tabs. user is filled by
 * HostingActivity_IntentBuilder.inject, and each tab's fragment receives it through its own bundle
 * builder when the pager creates that page. onCreate inflates the binding and sets it as the
 * content view, and initialize() then sets up the action bar and the pager.
 */
package com.caldaro.android.azuki.profile.hosting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.data.models.User
import com.caldaro.android.azuki.databinding.LayoutGroupsEventsTabsBinding
import com.caldaro.android.azuki.events.view.EventsHostingFragment
import com.caldaro.android.azuki.events.view.EventsHostingFragment_BundleBuilder
import com.caldaro.android.azuki.group.view.GroupHostingFragment
import com.caldaro.android.azuki.group.view.GroupHostingFragment_BundleBuilder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HostingActivity : Hilt_HostingActivity() {

    var user: User? = null

    override lateinit var binding: LayoutGroupsEventsTabsBinding

    /**
     * Inner so that createFragment can read the activity's user. The value is read when each page
     * is created, not when the adapter is built.
     */
    private inner class HostingPagerAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> GroupHostingFragment().apply {
                    arguments = GroupHostingFragment_BundleBuilder()
                        .withUser(this@HostingActivity.user)
                        .get()
                }
                1 -> EventsHostingFragment().apply {
                    arguments = EventsHostingFragment_BundleBuilder()
                        .withUser(this@HostingActivity.user)
                        .get()
                }
                else -> throw IllegalStateException("Invalid position $position")
            }
        }
    }

    private fun setupViewPager() {
        val adapter = HostingPagerAdapter(this)
        binding.viewPager.adapter = adapter

        // Indexed by page position. getOrNull leaves the tab text null for a position without a
        // title instead of throwing.
        val titles = listOf(R.string.group, R.string.events)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = titles.getOrNull(position)?.let { getString(it) }
        }.attach()
    }

    private fun setupActionBar() {
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        setTitle(R.string.label_hosting)
    }

    override fun initialize() {
        super.initialize()
        setupActionBar()
        setupViewPager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is set before super.onCreate and before setContentView uses its root, since
        // the lateinit property would throw if read earlier.
        binding = LayoutGroupsEventsTabsBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSlideTransition(true)
    }
}
