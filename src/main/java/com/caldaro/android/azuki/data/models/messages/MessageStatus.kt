/*
 * Gson reads and writes each status as its annotated string, such as "10" for READ, while
 * BaseMessage parcels it by constant name.
 */
package com.caldaro.android.azuki.data.models.messages

import com.google.gson.annotations.SerializedName

enum class MessageStatus {
    @SerializedName("-1")
    UNKNOWN,

    @SerializedName("0")
    DRAFT,

    @SerializedName("1")
    UNREAD,

    @SerializedName("10")
    READ,

    @SerializedName("11")
    REPLIED,

    @SerializedName("20")
    ARCHIVED;
}
