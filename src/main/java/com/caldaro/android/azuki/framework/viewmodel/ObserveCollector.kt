/*
 * Collects a flow of request states, replacing each failure's exception with the one mapException
 * derives before passing the state to the block.
 */
package com.caldaro.android.azuki.framework.viewmodel

import app.request.Response
import kotlinx.coroutines.flow.FlowCollector
import com.caldaro.android.azuki.data.controller.CaldaroException
import com.caldaro.android.azuki.data.models.ErrorResponse

class ObserveCollector<T: Response<*>> constructor(
    private val errorHandler: ErrorHandler<out ErrorResponse, out CaldaroException>,
    private val block: suspend (T) -> Unit,
    private val viewModel: BaseViewModel
): FlowCollector<T> {

    suspend fun handleState(state: T) {
        state.exception?.exception?.let {
            // The replacement happens before block runs, so the block sees mapped exceptions, such
            // as a service-unavailable error.
            state.setException(viewModel.mapException(errorHandler, it))
        }
        block(state)
    }

    override suspend fun emit(value: T) {
        handleState(value)
    }
}
