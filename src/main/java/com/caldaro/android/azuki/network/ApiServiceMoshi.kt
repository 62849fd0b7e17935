/*
 * Defines endpoints whose answers Moshi parses, so their model classes must be readable by the
 * Moshi converter, not Gson. They cover groups and saved payment cards. getGroupEvents hits the
 * same group/{id}/events path that ApiService.getPodEvents reads through Gson, with the same
 * pageSize and page parameters and an extra optional past flag.
 */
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
    @retrofit2.http.GET("group/{id}")
    suspend fun getGroup(@retrofit2.http.Path("id") groupId: Int): com.caldaro.android.azuki.group.data.Group

    /**
     * Reads the current user's details for the group, as opposed to getGroup's public group.
     */
    @retrofit2.http.GET("user/me/group/{id}")
    suspend fun getUserGroup(@retrofit2.http.Path("id") groupId: Int): com.caldaro.android.azuki.group.data.UserGroupDetails

    /** Upcoming events, or past ones with past = 1. */
    @retrofit2.http.GET("group/{id}/events")
    suspend fun getGroupEvents(
        @retrofit2.http.Path("id") groupId: Int,
        @retrofit2.http.Query("pageSize") pageSize: Int,
        @retrofit2.http.Query("page") page: Int,
        @retrofit2.http.Query("past") past: Int? = null
    ): com.caldaro.android.azuki.events.data.GroupEventsResponse

    /**
     * Uses the same paging parameters and answer type as getGroupEvents but has no past filter.
     */
    @retrofit2.http.GET("group/{id}/events/preview")
    suspend fun getGroupEventsPreview(
        @retrofit2.http.Path("id") groupId: Int,
        @retrofit2.http.Query("pageSize") pageSize: Int,
        @retrofit2.http.Query("page") page: Int
    ): com.caldaro.android.azuki.events.data.GroupEventsResponse

    /** Answered {"data": UserGroupDetails} (read through remoteFlow). */
    @retrofit2.http.POST("user/me/groups")
    suspend fun followGroup(
        @retrofit2.http.Body followGroupRequest: com.caldaro.android.azuki.group.data.FollowGroupRequest
    ): app.data.ApiResponse<Any>

    /** Answered {"data": UserGroupDetails} (read through remoteFlow). */
    @retrofit2.http.DELETE("user/me/groups/{id}")
    suspend fun unfollowGroup(@retrofit2.http.Path("id") groupId: Int): app.data.ApiResponse<Any?>

    /**
     * role is always sent; page selects the page.
     */
    @retrofit2.http.GET("user/me/groups")
    suspend fun getFollowingGroups(
        @retrofit2.http.Query("role") role: String,
        @retrofit2.http.Query("page") page: Int
    ): com.caldaro.android.azuki.group.data.FollowingGroupResponse

    /**
     * Pages only by page number.
     */
    @retrofit2.http.GET("user/me/groups/hosting")
    suspend fun getHostingGroups(
        @retrofit2.http.Query("page") page: Int
    ): com.caldaro.android.azuki.group.data.HostingGroupResponse

    /**
     * page defaults to 1, so one-page callers may omit it. A null eventId leaves event_id out of
     * the query.
     */
    @retrofit2.http.GET("user/me/cards")
    suspend fun getUsersPaymentCards(
        @retrofit2.http.Query("page") page: Int = 1,
        @retrofit2.http.Query("event_id") eventId: String?
    ): app.data.ApiResponse<List<com.caldaro.android.azuki.profile.payments.data.PaymentCard>>

    /**
     * The card's payment method id goes into the path, and the typed-Any answer is not read.
     */
    @retrofit2.http.DELETE("user/me/cards/{id}")
    suspend fun deletePaymentCard(@retrofit2.http.Path("id") paymentMethodId: String): Any

    // part: search

    // part: signin
}
