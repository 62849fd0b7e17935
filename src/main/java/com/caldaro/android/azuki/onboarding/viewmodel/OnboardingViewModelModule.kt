/*
 * Each call to providesOnboardingRepository builds a new OnboardingRepositoryImpl around the given
 * ApiService, and the module holds no state of its own.
 */
package com.caldaro.android.azuki.onboarding.viewmodel

import com.caldaro.android.azuki.network.ApiService
import com.caldaro.android.azuki.onboarding.model.OnboardingRepository
import com.caldaro.android.azuki.onboarding.model.OnboardingRepositoryImpl

/** Gives the e-mail, sign-in, sign-up and magic-code view models their repository. */
class OnboardingViewModelModule {

    fun providesOnboardingRepository(apiService: ApiService): OnboardingRepository =
        OnboardingRepositoryImpl(apiService)
}
