package com.caldaro.android.azuki.search.data

/**
 * A row of the keyword step's suggestions: a keyword searched before (RecentKeyword) or a tag of
 * the last results (SearchCategory).
 */
interface KeywordSuggestion
