package com.caldaro.android.azuki.network

/**
 * Retrofit interface of the app's backend (converter Gson (AppModule.provideRetrofit2)), on the base URL
 * CaldaroApplication.getApiEndpoint(). Paths are relative, in the style of the legacy ones in
 * CaldaroApi2 and data/controller. Each part writes the methods that its callers use in its section.
 */
interface ApiService2 {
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
