/*
 * Shows followed groups and events as two swipeable tabs and can forward a pending deep-link
 * action to a group screen. initialize() first consumes appActionInfo: an
 * OPEN_EVENT_ON_FOLLOWING_POD action with a positive POD_ID launches the group screen through
 * activityLauncher and is cleared, and then the action bar and pager are set up. A RESULT_OK from
 * that screen makes the group tab's fragment reload if it is attached.
 */
package com.caldaro.android.azuki.profile.following

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.LayoutGroupsEventsTabsBinding
import com.caldaro.android.azuki.deeplink.AppActionInfo
import com.caldaro.android.azuki.deeplink.AppActionType
import com.caldaro.android.azuki.events.view.EventsFollowingFragment
import com.caldaro.android.azuki.group.view.GroupActivity_IntentBuilder
import com.caldaro.android.azuki.group.view.GroupFollowingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FollowingActivity : Hilt_FollowingActivity() {

    /**
     * Filled from the launch intent by FollowingActivity_IntentBuilder.inject. It is set back to
     * null once handled, so a later handleAppAction call does nothing; a missing or non-positive
     * POD_ID leaves it pending.
     */
    var appActionInfo: AppActionInfo? = null

    override lateinit var binding: LayoutGroupsEventsTabsBinding

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the activity reaches STARTED. Launching through it later is allowed.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(this, result)
        }

    /**
     * Page order fixes the tab meaning: 0 is groups and 1 is events. The titles in setupViewPager
     * must follow the same order.
     */
    private class FollowingPagerAdapter(activity: AppCompatActivity) :
        FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> GroupFollowingFragment()
                1 -> EventsFollowingFragment()
                else -> throw IllegalStateException("Invalid position")
            }
        }
    }

    private fun setupViewPager() {
        val adapter = FollowingPagerAdapter(this)
        binding.viewPager.adapter = adapter

        // attach() needs the adapter already set on the pager, so it comes after the assignment
        // above.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(
                when (position) {
                    0 -> getString(R.string.group)
                    1 -> getString(R.string.events)
                    else -> null
                }
            )
        }.attach()
    }

    private fun setupActionBar() {
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        setTitle(R.string.label_following)
    }

    private fun handleActivityResult(
        activity: FollowingActivity,
        result: ActivityResult
    ) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Fragments created by the pager's FragmentStateAdapter live in this activity's
            // fragment manager. If the group page has not been created yet, none is found and
            // nothing reloads.
            val followingFragment =
                supportFragmentManager.fragments.filterIsInstance<GroupFollowingFragment>()
                    .firstOrNull()
            followingFragment?.reloadData()
        }
    }

    private fun handleAppAction() {
        val info = appActionInfo ?: return
        when (info.actionType) {
            AppActionType.OPEN_EVENT_ON_FOLLOWING_POD -> {
                val groupId = info.extras.getInt("POD_ID")
                if (groupId > 0) {
                    openGroupActivity(groupId, info)
                    appActionInfo = null
                }
            }

            else -> Unit
        }
    }

    private fun openGroupActivity(groupId: Int, actionInfo: AppActionInfo?) {
        val intent = GroupActivity_IntentBuilder(this)
            .withGroupId(groupId)
            .withAppActionInfo(actionInfo)
            .get()
        activityLauncher.launch(intent, createCustomAnimation())
    }

    override fun initialize() {
        super.initialize()
        handleAppAction()
        setupActionBar()
        setupViewPager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so the lateinit binding is already set for anything
        // reached from there. A read before this line would throw.
        binding = LayoutGroupsEventsTabsBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setSlideTransition(true)
    }
}
