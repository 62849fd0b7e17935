/*
 * Fills a TextView with a string resource that takes two arguments: the terms update date and the
 * privacy update date, both read from Firebase Remote Config. It then turns the HTML links in the
 * result into clickable colored spans. Each date is parsed, formatted through the app's
 * date_format pattern inside the updated_at string, or replaced by an empty string when it is
 * blank, unparseable or later than today.
 */
package com.caldaro.android.azuki.utils

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.utils.StringUtil.formatHtmlLinks
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import kotlin.jvm.JvmStatic
import timber.log.Timber

object RemoteConfigUtil {

    @JvmStatic
    fun applyUpdateDates(context: Context, view: TextView, @StringRes stringRes: Int) {
        val config = FirebaseRemoteConfig.getInstance()
        // fetchAndActivate returns a Task that is not awaited here, so the getString calls below
        // read whatever values are already active, which may be defaults or values from an earlier
        // fetch.
        config.fetchAndActivate()

        fun parseDate(dateString: String): LocalDate? {
            return try {
                // Without a formatter, parse expects the ISO year-month-day form. Any other text
                // throws, is logged and gives null.
                LocalDate.parse(dateString)
            } catch (e: DateTimeParseException) {
                Timber.e(e, "Date used is not a valid date")
                e.printStackTrace()
                null
            }
        }

        fun formatDate(localDate: LocalDate): String {
            return localDate.format(
                DateTimeFormatter.ofPattern(
                    context.getString(R.string.date_format)
                )
            )
        }

        fun formatUpdateDate(updateDate: String): String {
            if (updateDate.isEmpty()) {
                return ""
            }

            val today = LocalDate.now()
            val updateLocalDate = parseDate(updateDate)
            // A future date gives empty text, so a date set ahead of time stays hidden until the
            // device's clock reaches it.
            return if (updateLocalDate == null || updateLocalDate.isAfter(today)) {
                ""
            } else {
                context.getString(R.string.updated_at, formatDate(updateLocalDate))
            }
        }

        val tosUpdate = formatUpdateDate(config.getString("tos_update_date"))
        val privacyUpdate = formatUpdateDate(config.getString("privacy_update_date"))

        // stringRes must take two format arguments, with the terms text first and the privacy text
        // second. The result is then parsed as HTML.
        view.text = context.getString(
            stringRes,
            tosUpdate,
            privacyUpdate,

            ).formatHtmlLinks(context)
        // Taps on the URL spans only open their links with LinkMovementMethod set.
        view.movementMethod = LinkMovementMethod.getInstance()
    }
}
