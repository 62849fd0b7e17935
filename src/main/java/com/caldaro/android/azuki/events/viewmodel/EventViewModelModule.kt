/*
 * Builds the event repositories by hand. Each function passes one implementation the network
 * services and database it needs, and returns it as the repository interface type.
 */
package com.caldaro.android.azuki.events.viewmodel

import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.events.model.EventListRepository
import com.caldaro.android.azuki.events.model.EventListRepositoryImpl
import com.caldaro.android.azuki.events.model.EventRepository
import com.caldaro.android.azuki.events.model.EventRepositoryImpl
import com.caldaro.android.azuki.network.ApiService
import com.caldaro.android.azuki.network.ApiService2

object EventViewModelModule {

    fun createEventListRepository(
        apiService2: ApiService2,
        caldaroDatabase: CaldaroDatabase
    ): EventListRepository {
        return EventListRepositoryImpl(apiService2, caldaroDatabase)
    }

    /**
     * Unlike the list repository, the single-event repository takes both ApiService and
     * ApiService2 alongside the database.
     */
    fun createEventRepository(
        apiService: ApiService,
        apiService2: ApiService2,
        database: CaldaroDatabase
    ): EventRepository {
        return EventRepositoryImpl(apiService, apiService2, database)
    }
}
