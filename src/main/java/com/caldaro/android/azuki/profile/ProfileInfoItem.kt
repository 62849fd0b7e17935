package com.caldaro.android.azuki.profile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A row of the Profile tab's list (ListItemProfileItemBinding binds icon, title and indicator; a
 * positive indicator shows as a count).
 */
data class ProfileInfoItem(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    val indicator: Int = 0
)
