/*
 * A standalone screen that sets its filters on the activity's SearchViewModel, runs one search and
 * then shows MainSearchFragment with a back button. The fragment gets the same view model through
 * activityViewModels. Its showBackButton flag makes it skip its own first search, so only the
 * search here runs.
 */
package com.caldaro.android.azuki.search.view

import androidx.activity.viewModels
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.ActivitySearchBinding
import com.caldaro.android.azuki.search.data.Location
import com.caldaro.android.azuki.search.viewmodel.SearchViewModel

/**
 * Search on its own screen, opened from an event's tags: the Search tab's screen with a back button,
 * searching at once in the given country by the given category, topic or keyword.
 */
class SearchActivity : Hilt_SearchActivity() {

    /**
     * Filled from the intent by SearchActivity_IntentBuilder.inject; each field is null when its
     * extra is absent.
     */
    var countryCode: String? = null
    var categoryId: String? = null
    var topicId: String? = null
    var keyword: String? = null

    override lateinit var binding: ActivitySearchBinding

    private val viewModel: SearchViewModel by viewModels()

    override fun initialize() {
        // Assigned before super.initialize() runs, because reading a lateinit property before it
        // is set throws.
        binding = ActivitySearchBinding.inflate(layoutInflater)
        super.initialize()
    }

    override fun initData() {
        super.initData()
        // A container that already holds a fragment means the screen was rebuilt, so the filters
        // and the search are not applied again.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null) return
        countryCode?.let { viewModel.updateLocation(Location(it, null, null, null), willCallSearch = false) }
        viewModel.selectCategory(categoryId, willCallSearch = false)
        viewModel.selectTopic(topicId, willCallSearch = false)
        viewModel.applyKeyword(keyword, willCallSearch = false)
        viewModel.search()
        val fragment = MainSearchFragment()
        fragment.arguments = MainSearchFragment_BundleBuilder().showBackButton(true).get()
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
    }
}
