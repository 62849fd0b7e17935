/*
 * Maps placeholder module-name tokens to local string resources, so a module title can be shown
 * from the app's own strings.
 */
package com.caldaro.android.azuki.home.data

import androidx.annotation.StringRes
import com.caldaro.android.azuki.R

enum class DynamicModuleNames(val moduleName: String, @StringRes val stringRes: Int) {
    POPULAR("{_HOMEPAGE_POPULAR_MODULE_TITLE}", R.string.homepage_popular_module_title),
    FOLLOWING("{_HOMEPAGE_FOLLOWING_SECTION_TITLE}", R.string.homepage_element_following_title),
    RECENTLY_VIEWED("{_HOMEPAGE_RECENTLY_VIEWED_TITLE}", R.string.homepage_recently_viewed_title);

    companion object {
        /**
         * Needs an exact match, braces included, and returns null for any name not listed here.
         */
        fun findStringRes(moduleName: String) = values().find { it.moduleName == moduleName }?.stringRes
    }
}
