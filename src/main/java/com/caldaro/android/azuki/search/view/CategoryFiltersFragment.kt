/*
 * Shows the category filter sheet. Once the view model's categories arrive as a Success, it adds a
 * leading "all categories" chip and then one chip per returned category, checking the current one.
 * On the first selection it waits briefly, stores the chosen id in the view model and closes.
 * Clearing sets the category to null.
 */
package com.caldaro.android.azuki.search.view

import android.text.TextUtils
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.caldaro.android.azuki.view.FilterChip
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.search.data.SearchCategory
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.request.Response

@AndroidEntryPoint
class CategoryFiltersFragment : Hilt_CategoryFiltersFragment() {
    override fun filterTitle(): String = getString(R.string.search_category)

    override fun setUpFilters() {
        viewModel.categories.observe(viewLifecycleOwner) { result ->
            if (result is Response.Success) {
                // Only Success responses build chips, and data is asserted non-null here.
                val categoriesResponse = result.data!!
                // Tag id "0" is the "all categories" entry
                val categories = (listOf(
                    SearchCategory(
                        "0",
                        getString(R.string.search_all_categories),
                        null,
                        0,
                        null
                    ),
                ) + categoriesResponse.categories)
                categories.forEach { addCategoryChip(it) }

                // The listener removes itself on the first change, so later check events cannot
                // select a second time. Chip ids come from tagId, so checkedId converted back to a
                // string is the category id.
                binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
                    binding.radioGroup.setOnCheckedChangeListener(null)
                    lifecycleScope.launch {
                        // The 350 ms wait runs before selectCategory and dismiss. Because it runs
                        // in lifecycleScope, it is cancelled if the fragment is destroyed first.
                        delay(350)
                        viewModel.selectCategory(checkedId.toString())
                        dismiss()
                    }
                }
            }
        }
    }

    private fun addCategoryChip(category: SearchCategory) {
        val categoryId = category.tagId
        val categoryChip = FilterChip(requireContext())
        categoryChip.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            categoryChip.resources.getDimension(R.dimen.filter_chips_height).toInt(),
        )
        categoryChip.text = category.tagName
        // tagId is parsed with toInt to become the view id, so it must be a numeric string, or
        // NumberFormatException is thrown. The "all categories" entry gets id 0.
        categoryChip.id = categoryId.toInt()
        // A chip is checked when its id matches the stored one, or when no id is stored and this
        // is the "0" entry, so null shows "all categories" as selected.
        categoryChip.isChecked = (viewModel.categoryId == categoryId
                || (viewModel.categoryId == null && categoryId == "0"))
        categoryChip.maxLines = 1
        categoryChip.ellipsize = TextUtils.TruncateAt.END

        binding.radioGroup.addView(categoryChip)
    }

    override fun clearFilter() {
        viewModel.selectCategory(null)
    }
}
