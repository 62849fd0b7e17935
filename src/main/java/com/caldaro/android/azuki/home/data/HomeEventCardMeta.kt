/*
 * Extra data for a home event card, holding only an address that may be null.
 */
package com.caldaro.android.azuki.home.data

import com.google.gson.annotations.SerializedName

data class HomeEventCardMeta(
    @SerializedName("address")
    var address: HomeEventCardAddress?
)
