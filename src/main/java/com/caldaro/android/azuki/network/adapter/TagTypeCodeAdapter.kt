/*
 * Moshi adapter that maps a tag type's integer code to TagTypeCode and back; an unknown code
 * becomes HIDDEN_TAG.
 */
package com.caldaro.android.azuki.network.adapter

import com.caldaro.android.azuki.events.data.TagTypeCode
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class TagTypeCodeAdapter {
    @FromJson
    fun fromJson(typeCode: Int): TagTypeCode =
        TagTypeCode.entries.firstOrNull { it.code == typeCode } ?: TagTypeCode.HIDDEN_TAG

    @ToJson
    fun toJson(type: TagTypeCode): Int = type.code
}
