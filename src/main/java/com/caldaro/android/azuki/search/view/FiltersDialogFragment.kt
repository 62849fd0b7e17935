/*
 * Shared base for the bottom-sheet filter dialogs. It inflates one layout, sets the title from the
 * subclass, wires the clear button and then lets the subclass add the choices. The view model
 * comes from the hosting activity, so a filter set here reaches the same SearchViewModel that the
 * search screens read.
 */
package com.caldaro.android.azuki.search.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.caldaro.android.azuki.databinding.FragmentFiltersDialogBinding
import com.caldaro.android.azuki.search.viewmodel.SearchViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the search filter dialogs (category, topic, date): a title, a "clear" button and a group
 * of choices, on the screen's SearchViewModel. Choosing or clearing applies the filter, which
 * searches again.
 */
abstract class FiltersDialogFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentFiltersDialogBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that span the !! throws.
     */
    protected val binding: FragmentFiltersDialogBinding get() = _binding!!

    protected val viewModel: SearchViewModel by activityViewModels()

    abstract fun filterTitle(): String

    /** Adds the choices to binding.radioGroup and applies the one the user checks. */
    abstract fun setUpFilters()

    abstract fun clearFilter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFiltersDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = filterTitle()
        binding.clearButton.setOnClickListener {
            clearFilter()
            dismiss()
        }
        // Runs last, after the title and clear button are set, so subclasses can rely on binding
        // being inflated.
        setUpFilters()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the dialog from holding views after they are destroyed.
        _binding = null
    }
}
