package com.caldaro.android.azuki.events.data

import com.google.gson.annotations.SerializedName

/**
 * Enums for conferring Event privacy types
 */
enum class PrivacyType {
    /**
     * Gson uses these lowercase names, while PrivacySettings parcels the uppercase constant names.
     */
    @SerializedName("public") PUBLIC,
    @SerializedName("unlisted") UNLISTED,
    @SerializedName("private") PRIVATE
}
