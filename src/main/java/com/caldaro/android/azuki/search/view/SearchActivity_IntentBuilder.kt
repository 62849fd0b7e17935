/*
 * Builds the intent that opens SearchActivity and copies its extras back into the activity's
 * fields. The four string keys must match on both sides.
 */
package com.caldaro.android.azuki.search.view

import android.content.Context
import android.content.Intent

/**
 * Opens search with its filters set: the country searched and an optional category, topic and
 * keyword. A null value leaves its key out, which inject reads back as null.
 */
class SearchActivity_IntentBuilder(context: Context) {
  /**
   * Each setter returns the builder, so calls chain before get().
   */
  private val intent: Intent = Intent(context, SearchActivity::class.java)

  fun countryCode(countryCode: String?): SearchActivity_IntentBuilder {
    countryCode?.let { intent.putExtra("countryCode", it) }
    return this
  }

  fun categoryId(categoryId: String?): SearchActivity_IntentBuilder {
    categoryId?.let { intent.putExtra("categoryId", it) }
    return this
  }

  fun topicId(topicId: String?): SearchActivity_IntentBuilder {
    topicId?.let { intent.putExtra("topicId", it) }
    return this
  }

  fun keyword(keyword: String?): SearchActivity_IntentBuilder {
    keyword?.let { intent.putExtra("keyword", it) }
    return this
  }

  fun get() = intent

  companion object {
    fun inject(activity: SearchActivity) {
      // Without extras every field stays null, and getString gives null for each absent key, so
      // any subset of the four can be sent.
      val extras = activity.intent.extras ?: return
      activity.countryCode = extras.getString("countryCode")
      activity.categoryId = extras.getString("categoryId")
      activity.topicId = extras.getString("topicId")
      activity.keyword = extras.getString("keyword")
    }
  }
}
