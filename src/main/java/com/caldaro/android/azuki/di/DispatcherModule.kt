/*
 * Supplies Dispatchers.IO under the IoDispatcher qualifier for injecting coroutines.
 */
package com.caldaro.android.azuki.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherModule {

    @IoDispatcher
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
