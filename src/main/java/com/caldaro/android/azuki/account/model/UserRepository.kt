/*
 * Defines the user data source as a Flow of Response-wrapped UserResponse values.
 */
package com.caldaro.android.azuki.account.model

import app.request.Response

import kotlinx.coroutines.flow.Flow

import com.caldaro.android.azuki.account.data.UserResponse

interface UserRepository {
    fun getUser(): Flow<Response<UserResponse>>
}
