/*
 * Shows the date filter sheet with one chip per DateFilter value, each identified by its enum
 * index. Picking a preset waits briefly, applies that filter's id and closes. The CUSTOM_DATE chip
 * instead opens a Material date range picker that only allows dates from today onward. If a custom
 * range is already stored, the picker is pre-filled with it, and the confirmed dates go to
 * applyCustomDateRange. Clearing applies null.
 */
package com.caldaro.android.azuki.search.view

import android.text.TextUtils
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.lifecycle.lifecycleScope
import com.caldaro.android.azuki.view.FilterChip
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.search.data.DateFilter
import com.caldaro.android.azuki.search.data.DateFilter.CUSTOM_DATE
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DateFiltersFragment : FiltersDialogFragment() {
    override fun filterTitle(): String = getString(R.string.search_date)

    override fun clearFilter() {
        viewModel.applyDateRange(null)
    }

    override fun setUpFilters() {
        val dateFilters = DateFilter.values()
        dateFilters.forEachIndexed{ index, filter -> addDateChip(index, filter) }
        // The listener detaches itself on the first change, so only one selection is handled per
        // sheet.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            binding.radioGroup.setOnCheckedChangeListener(null)
            lifecycleScope.launch {
                // checkedId is the enum index set in addDateChip, so it indexes dateFilters
                // directly.
                val selectedDateFilter = dateFilters[checkedId]
                // Custom dates are chosen through the chip's click listener
                if (selectedDateFilter == CUSTOM_DATE) {
                    return@launch
                }
                // For preset filters, the 350 ms wait comes before the id is applied and the sheet
                // is dismissed.
                delay(350)
                viewModel.applyDateRange(selectedDateFilter.id)
                dismiss()
            }
        }
    }

    private fun addDateChip(index: Int, filter: DateFilter) {
        val dateToday = FilterChip(requireContext())
        dateToday.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            dateToday.resources.getDimension(R.dimen.filter_chips_height).toInt(),
        )
        dateToday.text = getString(filter.label)
        // The id is the enum index, which the checked-change listener maps back to a DateFilter;
        // the third value, for example, gets id 2.
        dateToday.id = index
        // A chip is checked only when the stored dateRange equals this filter's id.
        dateToday.isChecked = (viewModel.dateRange == filter.id)
        dateToday.maxLines = 1
        dateToday.ellipsize = TextUtils.TruncateAt.END
        // Only CUSTOM_DATE gets orange text and a click listener. The click opens the picker,
        // while the checked-change path returns early for this chip.
        if (filter == CUSTOM_DATE) {
            dateToday.setTextColor(ContextCompat.getColor(requireContext(), R.color.ds_orange))
            dateToday.setOnClickListener { showDatePicker() }
        }
        binding.radioGroup.addView(dateToday)
    }

    private fun showDatePicker() {
        val constraints = CalendarConstraints.Builder()
            .setValidator(DateValidatorPointForward.now())
            .build()

        val builder: MaterialDatePicker.Builder<Pair<Long, Long>> =
            MaterialDatePicker.Builder.dateRangePicker()
                .setCalendarConstraints(constraints)
                .setTitleText(R.string.date_picker_title)

        // The picker is pre-filled only when a custom range is active. dateFrom and dateTo are
        // then expected to be set and in yyyy-MM-dd form. They are parsed in GMT so the millis
        // fall on UTC midnight, which is how the picker's selection is expressed.
        if (viewModel.dateRange == CUSTOM_DATE.id) {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("GMT")
            }
            builder.setSelection(
                Pair(
                    dateFormat.parse(viewModel.dateFrom!!)!!.time,
                    dateFormat.parse(viewModel.dateTo!!)!!.time,
                )
            )
        }

        val picker = builder.build()
        // The confirmed selection arrives as start and end UTC millis in first and second.
        picker.addOnPositiveButtonClickListener {
            viewModel.applyCustomDateRange(it.first, it.second)
        }
        // The picker is shown on the activity's fragment manager, so it stays up after the dismiss
        // call on the next line closes this sheet.
        picker.show(requireActivity().supportFragmentManager, null)
        dismiss()
    }
}
