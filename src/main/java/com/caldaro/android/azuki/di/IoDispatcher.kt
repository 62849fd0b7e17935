package com.caldaro.android.azuki.di

/**
 * This annotation will be used to define the I/O Dispatcher for injecting coroutines.
 */
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher
