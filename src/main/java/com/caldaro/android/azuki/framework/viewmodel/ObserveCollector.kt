package com.caldaro.android.azuki.framework.viewmodel

import D8.b_2
import L9.i_2
import com.caldaro.android.azuki.data.controller.CaldaroException
import com.caldaro.android.azuki.data.models.ErrorResponse

class ObserveCollector<T: b_2> constructor(
    private val errorHandler: ErrorHandler<out ErrorResponse, out CaldaroException>,
    private val block: suspend (T) -> Unit,
    private val viewModel: BaseViewModel
): i_2<T> {

    /**
     * Any value found is run through mapException and set back on the state, so block only sees
     * the mapped exception.
     */
    suspend fun handleState(state: T) {
        state.b()?.b()?.let {
            state.d(viewModel.mapException(errorHandler, it))
        }
        block(state)
    }

    override suspend fun emit(value: T) {
        handleState(value)
    }
}
