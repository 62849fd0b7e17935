/*
 * Each call to providesPodRepository builds a new PodRepositoryImpl from the given ApiService and
 * database, and the object holds no state.
 */
package com.caldaro.android.azuki.pod.viewmodel

import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.network.ApiService
import com.caldaro.android.azuki.pod.model.PodRepository
import com.caldaro.android.azuki.pod.model.PodRepositoryImpl

object PodViewModelModule {
    fun providesPodRepository(apiService: ApiService, database: CaldaroDatabase): PodRepository {
        return PodRepositoryImpl(apiService, database)
    }
}
