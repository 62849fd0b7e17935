package com.caldaro.android.azuki.main.data

import com.caldaro.android.azuki.R

/**
 * Each tab carries the id of the menu item that selects it.
 */
enum class MainTab(val menuId: Int) {
    HOME(R.id.home),
    SEARCH(R.id.search),
    TICKET(R.id.ticket),
    PROFILE(R.id.profile)
}
