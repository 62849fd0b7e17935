/*
 * Declares a single accessor that hands out a UserRepository instance.
 */
package com.caldaro.android.azuki.account.di

import com.caldaro.android.azuki.account.model.UserRepository

interface UserRepositoryFactory {
    fun getUserRepository(): UserRepository
}
