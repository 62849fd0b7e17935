/*
 * Plain value of three string cursor fields; equality compares all three.
 */
package com.caldaro.android.azuki.data.models.messages

data class InboxPageKey(
    val maxId: String,
    val maxSent: String,
    val maxThreadId: String,
)
