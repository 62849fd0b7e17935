package com.caldaro.android.azuki.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.main.view.MainActivity
import com.caldaro.android.azuki.search.view.MainSearchFragment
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
        main.binding.bottomNavigation.selectedItemId = R.id.menu_item_search
        Screens.await { main.findViewById<EditText>(R.id.filter_first_input)?.isShown == true }

        val keyword = main.findViewById<EditText>(R.id.filter_first_input)
        keyword.requestFocus()
        keyword.setText("kotlin")
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        val tab = main.supportFragmentManager.fragments.first { it is MainSearchFragment }
        Screens.await {
            val shown = Screens.visibleText(tab.requireView())
            "Kotlin Coroutines Deep Dive" in shown && "Sold-out Session" !in shown
        }
    }
}
