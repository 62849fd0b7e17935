package com.caldaro.android.azuki.data.models.messages

import serialization.SerializedName

data class Thread(
    @SerializedName("summary")
    var summary: String
) : BaseMessage()
