package com.caldaro.android.azuki.di

/**
 * This annotation will be used to define the [ApiService] instance.
 */
@Retention(AnnotationRetention.BINARY)
annotation class ApiServiceRetrofit
