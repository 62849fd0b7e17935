/*
 * Defines the upcoming and past tabs for pod events, each with its tab title and empty-state text.
 * fromPosition maps a tab index back to its entry and throws NoSuchElementException for an unknown
 * index such as 2.
 */
package com.caldaro.android.azuki.data.models.pod

import androidx.annotation.StringRes
import com.caldaro.android.azuki.R

enum class PodEventType(
    val position: Int,
    @StringRes val tabTitleRes: Int,
    @StringRes val emptyStateRes: Int
) {
    //NOTE: tab title and empty state is from localized strings.xml files
    UPCOMING(0, R.string.upcoming, R.string.no_upcoming_ticket_found),
    PAST(1, R.string.past, R.string.no_past_ticket_found);

    companion object {
        fun fromPosition(position: Int): PodEventType {
            return values().first { it.position == position }
        }
    }
}
