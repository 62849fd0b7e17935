/*
 * Implements UserRepository by running the ApiService user request inside remoteFlow, which
 * produces the Response-wrapped Flow the interface promises.
 */
package com.caldaro.android.azuki.account.model

import app.request.remoteFlow

import app.request.Response

import kotlinx.coroutines.flow.Flow

import com.caldaro.android.azuki.account.data.UserResponse
import com.caldaro.android.azuki.network.ApiService

class UserRepositoryImpl(
    private val apiService: ApiService
) : UserRepository {

    override fun getUser(): Flow<Response<UserResponse>> {
        // The API call sits in a lambda, so it runs inside remoteFlow rather than when getUser is
        // called; an empty string is passed as remoteFlow's first argument.
        return remoteFlow("") { apiService.getUser() }
    }
}
