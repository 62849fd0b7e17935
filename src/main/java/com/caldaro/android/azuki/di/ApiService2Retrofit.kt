package com.caldaro.android.azuki.di

/**
 * This annotation will be used to define the [ApiService2] instance.
 */
@Retention(AnnotationRetention.BINARY)
annotation class ApiService2Retrofit
