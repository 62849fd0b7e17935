/*
 * Discovery module kinds; Gson maps the JSON strings search, event and recentlyViewed onto these
 * constants.
 */
package com.caldaro.android.azuki.home.data

import com.google.gson.annotations.SerializedName

enum class DiscoveryModuleType {
    @SerializedName("search")
    SEARCH,

    @SerializedName("event")
    EVENT,

    @SerializedName("recentlyViewed")
    RECENTLY_VIEWED;
}
