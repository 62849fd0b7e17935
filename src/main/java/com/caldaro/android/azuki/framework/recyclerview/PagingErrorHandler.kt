package com.caldaro.android.azuki.framework.recyclerview

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.caldaro.android.azuki.framework.view.BaseView
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel

/**
 * Helper class that can detect and handle service unavailable exceptions when paging data.
 * - If service is detected to be unavailable then it will open the maintenance activity
 */
object PagingErrorHandler {

    fun handleLoadErrors(
        loadStates: CombinedLoadStates,
        baseView: BaseView,
        baseViewModel: BaseViewModel
    ) {
        // The checks run in this order and the first error found wins. Any other error in the same
        // states is not examined.
        val error = when {
            loadStates.append is LoadState.Error -> (loadStates.append as LoadState.Error).error
            loadStates.refresh is LoadState.Error -> (loadStates.refresh as LoadState.Error).error
            loadStates.prepend is LoadState.Error -> (loadStates.prepend as LoadState.Error).error
            else -> null
        }

        if (error == null) {
            // do nothing for now
            return
        }

        // Only a service-unavailable error acts here, and every other error is left for the
        // caller.
        if (baseViewModel.isServiceUnavailable(error)) {
            baseView.showMaintenance()
        }
    }
}
