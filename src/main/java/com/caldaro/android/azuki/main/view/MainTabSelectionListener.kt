/*
 * Declares a callback that receives the main tab that was selected.
 */
package com.caldaro.android.azuki.main.view

import com.caldaro.android.azuki.main.data.MainTab

interface MainTabSelectionListener {

    fun onTabSelected(mainTab: MainTab)
}
