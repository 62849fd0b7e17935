package com.caldaro.android.azuki.account.data

import androidx.annotation.StringRes
import com.caldaro.android.azuki.R
import com.google.gson.annotations.SerializedName as c_2

enum class ProfilePrivacy(val code: Int, @StringRes val labelRes: Int) {
    @c_2("100")
    PUBLIC(
        100,
        R.string.edit_profile_privacy_public
    ),

    @c_2("10")
    GROUP_MEMBERS_ONLY(
        10,
        R.string.edit_profile_privacy_group_members_only
    ),

    @c_2("0")
    ONLY_ME(
        0,
        R.string.edit_profile_privacy_private
    );

    companion object {
        /**
         * Unknown codes fall back to PUBLIC instead of failing. For example, fromCode(5) returns
         * PUBLIC.
         */
        fun fromCode(code: Int): ProfilePrivacy {
            return ProfilePrivacy.entries.find { it.code == code } ?: PUBLIC
        }
    }
}
