package com.caldaro.android.azuki.network

/**
 * Retrofit interface of the app's backend (converter Moshi (AppModule.provideMoshiRetrofit)), on the base URL
 * CaldaroApplication.getApiEndpoint(). Paths are relative, in the style of the legacy ones in
 * CaldaroApi2 and data/controller. Each part writes the methods that its callers use in its section.
 */
interface ApiServiceMoshi {
    // part: data

    // part: infra

    // part: main

    // part: events

    // part: checkout

    // part: tickets

    // part: group-profile

    // part: search

    // part: signin
}
