package com.caldaro.android.azuki.network

/**
 * Retrofit interface of the app's backend (converter Gson (AppModule.provideRetrofit)), on the base URL
 * CaldaroApplication.getApiEndpoint(). Paths are relative, in the style of the legacy ones in
 * CaldaroApi2 and data/controller. Each part writes the methods that its callers use in its section.
 */
interface ApiService {
    // part: data

    // part: infra
    @retrofit2.http.GET("user/me")
    suspend fun getUser(): app.data.ApiResponse<com.caldaro.android.azuki.account.data.UserResponse>

    @retrofit2.http.GET("message/{id}")
    suspend fun fetchMessage(
        @retrofit2.http.Path("id") messageId: String
    ): app.data.ApiResponse<com.caldaro.android.azuki.data.models.messages.MessageData>

    // part: main

    // part: events
    @retrofit2.http.GET("user/me/events/attending")
    suspend fun getUserAttendingEvents(
        @retrofit2.http.Query("limit") limit: Int,
        @retrofit2.http.Query("max_id") maxId: Int? = null,
        @retrofit2.http.Query("max_date") maxDate: String? = null
    ): retrofit2.Response<com.caldaro.android.azuki.data.models.event.UserAttendingEvents>

    // part: checkout

    // part: tickets
    @retrofit2.http.POST("event/{eventId}/attendances/{attendanceId}/transfer")
    suspend fun transferTicket(
        @retrofit2.http.Path("eventId") eventId: String,
        @retrofit2.http.Path("attendanceId") attendanceId: Int
    ): com.caldaro.android.azuki.tickets.data.TransferTicketResponse

    @retrofit2.http.DELETE("event/{eventId}/attendances/{attendanceId}/transfer")
    suspend fun cancelTransferTicket(
        @retrofit2.http.Path("eventId") eventId: String,
        @retrofit2.http.Path("attendanceId") attendanceId: Int
    ): Any

    @retrofit2.http.GET("user/{userId}/events/{eventId}/transferable")
    suspend fun getTransferableTickets(
        @retrofit2.http.Path("userId") userId: String,
        @retrofit2.http.Path("eventId") eventId: String
    ): com.caldaro.android.azuki.tickets.transfer.model.TransferTickets

    // part: group-profile

    // part: search

    // part: signin
}
