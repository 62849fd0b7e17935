/*
 * Common parcelable base for rows in a search-candidate list, each exposing a nullable display
 * title.
 */
package com.caldaro.android.azuki.data.models.messages

import android.os.Parcelable

sealed class SearchCandidateItem: Parcelable {
    abstract val title: String?
}
