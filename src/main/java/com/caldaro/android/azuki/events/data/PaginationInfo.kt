/*
 * Page metadata for a paged list, made Parcelable by Parcelize and given a generated Moshi
 * adapter.
 */
package com.caldaro.android.azuki.events.data

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The page number and page size are kept as strings, while the two totals are ints.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class PaginationInfo(
  @Json(name = "currentPage")
  val currentPage: String,
  @Json(name = "totalItems")
  val totalItems: Int,
  @Json(name = "itemPerPage")
  val itemPerPage: String,
  @Json(name = "totalPages")
  val totalPages: Int
) : Parcelable
