/*
 * Pairs each main screen tab with the resource id of its menu item.
 */
package com.caldaro.android.azuki.main.data

import com.caldaro.android.azuki.R

enum class MainTab(val menuId: Int) {
    HOME(R.id.menu_item_events),
    SEARCH(R.id.menu_item_search),
    TICKET(R.id.menu_item_tickets),
    PROFILE(R.id.menu_item_profile)
}
