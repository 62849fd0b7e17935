/*
 * Builds the group repository and the group list repository, each from the given ApiServiceMoshi
 * and CaldaroDatabase. Each call returns a new instance, and nothing in this object holds or
 * reuses them, so any sharing of one repository between screens is up to the caller.
 */
package com.caldaro.android.azuki.group.viewmodel

import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.group.model.GroupListRepository
import com.caldaro.android.azuki.group.model.GroupListRepositoryImpl
import com.caldaro.android.azuki.group.model.GroupRepository
import com.caldaro.android.azuki.group.model.GroupRepositoryImpl
import com.caldaro.android.azuki.network.ApiServiceMoshi

object GroupViewModelModule {
    fun provideGroupRepository(apiServiceMoshi: ApiServiceMoshi, database: CaldaroDatabase): GroupRepository {
        return GroupRepositoryImpl(apiServiceMoshi, database = database)
    }

    fun providesGroupsListRepository(apiServiceMoshi: ApiServiceMoshi, database: CaldaroDatabase): GroupListRepository {
        return GroupListRepositoryImpl(
            apiServiceMoshi = apiServiceMoshi,
            database = database,
        )
    }
}
