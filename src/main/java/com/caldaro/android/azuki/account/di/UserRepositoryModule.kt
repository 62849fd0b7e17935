/*
 * Builds the UserRepository by wrapping the given ApiService in UserRepositoryImpl, so callers
 * depend only on the interface.
 */
package com.caldaro.android.azuki.account.di

import com.caldaro.android.azuki.account.model.UserRepository
import com.caldaro.android.azuki.account.model.UserRepositoryImpl
import com.caldaro.android.azuki.network.ApiService

object UserRepositoryModule {
    fun createUserRepository(apiService: ApiService): UserRepository {
        return UserRepositoryImpl(apiService)
    }
}
