/*
 * Drives MainActivity's bottom navigation to the search tab under Robolectric, then types and
 * clicks in its widgets and polls with Screens.await until the tab shows the expected events. Each
 * test builds its own activity with setup().visible(). The tab's fragments attach after the
 * activity starts, so every lookup first waits for its view to be shown. The filter test works
 * through the search bar's child fragment and the dialogs that bar opens. It reads the results
 * from the list's adapter rather than from laid-out rows.
 */
package com.caldaro.android.azuki.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.data.models.event.Event
import com.caldaro.android.azuki.main.view.MainActivity
import com.caldaro.android.azuki.search.view.MainSearchFragment
import com.caldaro.android.azuki.search.view.adapter.SearchResultAdapter
import com.caldaro.android.azuki.start.PlayServicesHost
import com.caldaro.android.azuki.start.Screens
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendRule

/** The Search tab on the main screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesHost::class])
class SearchScreensTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun aKeywordTypedInTheSearchTabListsTheMatchingEvents() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // The tab switch does not put the input into the hierarchy at once, so the await below
        // waits for it to be shown before it is used.
        main.binding.bottomNavigation.selectedItemId = R.id.menu_item_search
        Screens.await { main.findViewById<EditText>(R.id.filter_first_input)?.isShown == true }

        val keyword = main.findViewById<EditText>(R.id.filter_first_input)
        keyword.requestFocus()
        keyword.setText("kotlin")
        // Firing IME_ACTION_SEARCH submits the keyword. The await below passes only once the
        // matching event is shown and the non-matching one is gone, so an unfiltered list cannot
        // satisfy it.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        // first throws if no MainSearchFragment is attached, which fails the test at once instead
        // of waiting.
        val tab = main.supportFragmentManager.fragments.first { it is MainSearchFragment }
        Screens.await {
            val shown = Screens.visibleText(tab.requireView())
            "Kotlin Coroutines Deep Dive" in shown && "Sold-out Session" !in shown
        }
    }

    @Test
    fun theCategoryTopicAndDateFiltersEachChangeTheResults() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.binding.bottomNavigation.selectedItemId = R.id.menu_item_search
        Screens.await { main.findViewById<View>(R.id.filter_second_button)?.isShown == true }
        val tab = main.supportFragmentManager.fragments.first { it is MainSearchFragment }
        // The filter dialogs are looked up in this bar's childFragmentManager by tag, so the bar
        // must exist. The !! fails the test at once if it doesn't.
        val bar = tab.childFragmentManager.findFragmentById(R.id.topFragment)!!

        // The events the results list holds (it lays out only those that fit on the screen).
        fun listed() = (tab.requireView().findViewById<RecyclerView>(R.id.results_primary_list).adapter as SearchResultAdapter)
            .snapshot().items.filterIsInstance<Event>().map { it.name }

        /** Opens the filter's dialog, picks [choice] and waits until the results list [shows] it. */
        fun pick(button: Int, dialog: String, choice: String, shows: (List<String>) -> Boolean) {
            main.findViewById<View>(button).performClick()
            var chip: View? = null
            Screens.await {
                // The dialog appears some time after the click. The as? and ?. chain makes each
                // missing step (no fragment, no view, no radio group, no matching child) count as
                // "not yet" rather than as an error.
                val choices = (bar.childFragmentManager.findFragmentByTag(dialog) as? DialogFragment)
                    ?.view?.findViewById<RadioGroup>(R.id.filters_radio_group)
                chip = choices?.children?.firstOrNull { (it as TextView).text == choice }
                chip != null
            }
            // After the chip click, the list changes only once the new query answers, so the check
            // on the results polls too.
            chip!!.performClick()
            Screens.await { shows(listed()) }
        }

        // The filters add up. Category Technology leaves two events, adding topic web narrows them
        // to one, and adding the month date leaves none, when the empty-results text must also be
        // visible.
        pick(R.id.filter_second_button, "category", "Technology") {
            it == listOf("Kotlin Coroutines Deep Dive", "Web Conference Tokyo")
        }
        pick(R.id.filter_fourth_button, "topic", "web") { it == listOf("Web Conference Tokyo") }
        pick(R.id.filter_third_button, "date", main.getString(R.string.search_date_month)) {
            it.isEmpty() && main.getString(R.string.search_no_results) in Screens.visibleText(tab.requireView())
        }
    }
}
