/*
 * Maps the privacy codes 100, 10 and 0 to constants that each carry a display string resource, and
 * Gson reads them by their serialized names.
 */
package com.caldaro.android.azuki.account.data

import androidx.annotation.StringRes
import com.caldaro.android.azuki.R
import com.google.gson.annotations.SerializedName

enum class ProfilePrivacy(val code: Int, @StringRes val labelRes: Int) {
    @SerializedName("100")
    PUBLIC(
        100,
        R.string.edit_profile_privacy_public
    ),

    @SerializedName("10")
    GROUP_MEMBERS_ONLY(
        10,
        R.string.edit_profile_privacy_group_members_only
    ),

    @SerializedName("0")
    ONLY_ME(
        0,
        R.string.edit_profile_privacy_private
    );

    companion object {
        /**
         * Falls back to PUBLIC for any unknown code, so fromCode(5) gives PUBLIC.
         */
        fun fromCode(code: Int): ProfilePrivacy {
            return ProfilePrivacy.entries.find { it.code == code } ?: PUBLIC
        }
    }
}
