/*
 * Plain value of two string cursor fields; equality compares both.
 */
package com.caldaro.android.azuki.data.models.messages

data class MessagePageKey(
    val maxId: String,
    val maxSent: String,
)
