/*
 * Supplies the two pages of a group screen: position 0 builds a GroupHomeFragment and every other
 * position builds a GroupEventFragment. Each page gets groupId through its arguments bundle.
 */
package com.caldaro.android.azuki.group.view

import androidx.fragment.app.Fragment
import com.caldaro.android.azuki.framework.view.BaseActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class GroupViewPagerAdapter(
    activity: BaseActivity,
    val groupId:Int
) : FragmentStateAdapter(activity) {
    /**
     * Keep this in step with createFragment, which treats every position other than 0 as the
     * events page.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        val fragment: Fragment = if(position == 0){
            GroupHomeFragment().also {
                it.arguments = GroupHomeFragment_BundleBuilder()
                    .withGroupId(groupId).get()
            }
        } else {
            GroupEventFragment().also {
                it.arguments = GroupEventFragment_BundleBuilder()
                    .withGroupId(groupId).get()
            }
        }
        return fragment
    }
}
