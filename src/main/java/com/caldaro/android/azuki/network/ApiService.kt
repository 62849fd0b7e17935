/*
 * Declares the suspend endpoints that Retrofit turns into HTTP calls. Each method's annotation
 * gives the verb and a path relative to the base URL, @Path fills the braces (URL-encoded) and
 * @Query appends parameters; Retrofit leaves out a query parameter whose value is null. The return
 * type decides how a failing status reaches the caller. A retrofit2.Response hands back status and
 * body without throwing, while a bare model throws on any non-2xx answer. ApiResponse methods are
 * read through the app's envelope. The magic code screen drives the code endpoints in the order
 * requestCode, verifyCode, signInWithCode.
 */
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

    /**
     * Uses the same path as markMessageAsRead: GET reads the message and PUT marks it read. An id
     * containing a slash is escaped rather than adding a path segment.
     */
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

    /**
     * Uses transferTicket's path with DELETE, so the verb alone chooses between starting and
     * cancelling a transfer. The answer is typed Any, so callers read no fields from it, and an
     * error status throws.
     */
    @retrofit2.http.DELETE("event/{eventId}/attendances/{attendanceId}/transfer")
    suspend fun cancelTransferTicket(
        @retrofit2.http.Path("eventId") eventId: String,
        @retrofit2.http.Path("attendanceId") attendanceId: Int
    ): Any

    /**
     * Both ids are strings placed into the path, so a user id and an event id name one set of
     * transferable tickets.
     */
    @retrofit2.http.GET("user/{userId}/events/{eventId}/transferable")
    suspend fun getTransferableTickets(
        @retrofit2.http.Path("userId") userId: String,
        @retrofit2.http.Path("eventId") eventId: String
    ): com.caldaro.android.azuki.tickets.transfer.model.TransferTickets

    // part: group-profile
    @retrofit2.http.GET("message/user/me")
    suspend fun getInbox(
        @retrofit2.http.Query("limit") limit: Int,
        @retrofit2.http.Query("max_id") maxId: String?,
        @retrofit2.http.Query("max_sent") maxSent: String?,
        @retrofit2.http.Query("max_thread_id") maxThreadId: String?,
        @retrofit2.http.Query("context") context: String?,
        @retrofit2.http.Query("name") name: String?
    ): com.caldaro.android.azuki.data.models.messages.InboxResponse

    /**
     * Pages backwards through a thread using the max_id and max_sent cursors, and null cursors are
     * left out of the query. The same thread path serves four verbs here: GET reads, PUT marks
     * read, POST replies and DELETE removes.
     */
    @retrofit2.http.GET("message/thread/{id}")
    suspend fun getMessages(
        @retrofit2.http.Path("id") threadId: String,
        @retrofit2.http.Query("limit") limit: Int,
        @retrofit2.http.Query("max_id") maxId: String?,
        @retrofit2.http.Query("max_sent") maxSent: String?
    ): app.data.ApiResponse<com.caldaro.android.azuki.data.models.messages.Messages>

    /**
     * Takes only the thread id and has no body. The answer is the unread state after the change.
     */
    @retrofit2.http.PUT("message/thread/{id}")
    suspend fun markThreadAsRead(@retrofit2.http.Path("id") threadId: String): app.data.ApiResponse<com.caldaro.android.azuki.data.models.messages.UnreadMessages>

    /**
     * Marks a single message read with the same answer type as markThreadAsRead.
     */
    @retrofit2.http.PUT("message/{id}")
    suspend fun markMessageAsRead(@retrofit2.http.Path("id") messageId: String): app.data.ApiResponse<com.caldaro.android.azuki.data.models.messages.UnreadMessages>

    /**
     * The answer is a plain model, not wrapped in Response, so a refused deletion throws.
     */
    @retrofit2.http.DELETE("message/thread/{id}")
    suspend fun deleteThread(@retrofit2.http.Path("id") id: String): com.caldaro.android.azuki.data.models.messages.DeleteThreadResponse

    /**
     * Gson writes the Feedback object as the JSON body. The data is typed Any?, so a null data
     * field is accepted.
     */
    @retrofit2.http.POST("message/feedback")
    suspend fun sendFeedback(@retrofit2.http.Body feedback: com.caldaro.android.azuki.data.models.messages.Feedback): app.data.ApiResponse<Any?>

    /**
     * The path takes the event id, not a thread id. The answer is the Thread the message starts,
     * whose id the thread endpoints above use.
     */
    @retrofit2.http.POST("message/event/{id}")
    suspend fun sendOrganizerMessage(
        @retrofit2.http.Path("id") eventId: String,
        @retrofit2.http.Body organizerMessage: com.caldaro.android.azuki.data.models.messages.OrganizerMessageBody
    ): app.data.ApiResponse<com.caldaro.android.azuki.data.models.messages.Thread>

    /**
     * The answer is the reply result inside the envelope.
     */
    @retrofit2.http.POST("message/thread/{id}")
    suspend fun replyToThread(
        @retrofit2.http.Path("id") threadId: String,
        @retrofit2.http.Body replyBody: com.caldaro.android.azuki.data.models.messages.ReplyBody
    ): app.data.ApiResponse<com.caldaro.android.azuki.data.models.messages.ReplyResponse>

    /**
     * Sends POST with no body and no parameters, so the path alone names the current user.
     */
    @retrofit2.http.POST("user/me/password")
    suspend fun changePassword(): app.data.ApiResponse<Any>

    /**
     * Uses the same user/me path as getUser, with DELETE.
     */
    @retrofit2.http.DELETE("user/me")
    suspend fun deleteAccount(): app.data.ApiResponse<Any>

    /**
     * Takes no arguments and answers inside the envelope.
     */
    @retrofit2.http.GET("user/me/pods/following")
    suspend fun getUserFollowingPods(): app.data.ApiResponse<com.caldaro.android.azuki.data.models.pod.UserFollowingPods>

    /** Answered {data: {pod, user_pod_profile}}. */
    @retrofit2.http.GET("pod/{id}")
    suspend fun getPod(@retrofit2.http.Path("id") podId: Int): app.data.ApiResponse<com.caldaro.android.azuki.data.models.pod.PodResponse>

    /** Answered {data: {user_pod_profile}} (PodResponse without its pod). */
    @retrofit2.http.GET("user/me/pod/{id}")
    suspend fun getUserPodProfile(@retrofit2.http.Path("id") podId: Int): app.data.ApiResponse<com.caldaro.android.azuki.data.models.pod.PodResponse>

    /** Follow: answered {data: {user_pod_profile}}. */
    @retrofit2.http.POST("pod/{id}/members")
    suspend fun followPod(@retrofit2.http.Path("id") podId: Int): app.data.ApiResponse<Any?>

    /** Unfollow: answered {data: {user_pod_profile}}. */
    @retrofit2.http.DELETE("pod/{id}/members")
    suspend fun unfollowPod(@retrofit2.http.Path("id") podId: Int): app.data.ApiResponse<Any?>

    /** The group's upcoming events, a page at a time: answered {data: [EventCard], paginationInfo}. */
    @retrofit2.http.GET("group/{id}/events")
    suspend fun getPodEvents(
        @retrofit2.http.Path("id") podId: Int,
        @retrofit2.http.Query("pageSize") pageSize: Int,
        @retrofit2.http.Query("page") page: Int
    ): app.data.ApiResponse<List<com.caldaro.android.azuki.events.data.EventCard>>

    // part: search
    @retrofit2.http.GET("search/categories")
    suspend fun getSearchCategories(
        @retrofit2.http.Query("country_code") countryCode: String?
    ): app.data.ApiResponse<com.caldaro.android.azuki.search.data.SearchCategories>

    /**
     * Every filter is nullable and dropped when null, so a search with only page and perPage sends
     * just those two. The query keys stand as the backend names them, such as "dr" and "l.ll".
     */
    @retrofit2.http.GET("search/events")
    suspend fun searchEvents(
        @retrofit2.http.Query("q") keyword: String?,
        @retrofit2.http.Query("tag_ids") tagIds: String?,
        @retrofit2.http.Query("dr") dateRange: String?,
        @retrofit2.http.Query("dr_from") dateFrom: String?,
        @retrofit2.http.Query("dr_to") dateTo: String?,
        @retrofit2.http.Query("country") country: String?,
        @retrofit2.http.Query("l.ll") latLng: String?,
        @retrofit2.http.Query("online") eventType: Int?,
        @retrofit2.http.Query("debug_ip") debugIp: String?,
        @retrofit2.http.Query("page") page: Int,
        @retrofit2.http.Query("per_page") perPage: Int
    ): com.caldaro.android.azuki.search.data.SearchResults

    // part: signin — written by the backend helper from OnboardingRepositoryImpl and SnsRepository's callers;
    // checkEmail is read through remoteFlow, so it answers in the data envelope (signin)
    @retrofit2.http.POST("signin")
    suspend fun signIn(
        @retrofit2.http.Body body: com.caldaro.android.azuki.data.models.connectsns.EmailLogin
    ): com.caldaro.android.azuki.data.models.connectsns.signinresponse.SignInResponse

    /**
     * Has the same path as the EmailLogin overload, and Kotlin picks one by the body's type. Gson
     * serializes whichever model is passed.
     */
    @retrofit2.http.POST("signin")
    suspend fun signIn(
        @retrofit2.http.Body body: com.caldaro.android.azuki.data.models.connectsns.SnsLogin
    ): com.caldaro.android.azuki.data.models.connectsns.signinresponse.SignInResponse

    /**
     * Creates the account with POST user and answers in the same SignInResponse shape as signIn.
     */
    @retrofit2.http.POST("user")
    suspend fun signUp(
        @retrofit2.http.Body body: com.caldaro.android.azuki.onboarding.data.SignUp
    ): com.caldaro.android.azuki.data.models.connectsns.signinresponse.SignInResponse

    /**
     * Retrofit URL-encodes the address as a query value.
     */
    @retrofit2.http.GET("signin/email")
    suspend fun checkEmail(
        @retrofit2.http.Query("email") email: String
    ): app.data.ApiResponse<com.caldaro.android.azuki.onboarding.data.EmailCheck>

    /**
     * Wrapped in Response so that a refused request returns its status and body instead of
     * throwing.
     */
    @retrofit2.http.POST("signin/code")
    suspend fun requestCode(
        @retrofit2.http.Body body: com.caldaro.android.azuki.onboarding.data.RequestCode
    ): retrofit2.Response<com.caldaro.android.azuki.onboarding.data.RequestCodeResponse>

    /**
     * Returns a bare model, so a wrong code throws. The magic code screen passes the codeToken of
     * a verified result on to signInWithCode.
     */
    @retrofit2.http.POST("signin/code/verify")
    suspend fun verifyCode(
        @retrofit2.http.Body body: com.caldaro.android.azuki.onboarding.data.VerifyCode
    ): com.caldaro.android.azuki.onboarding.data.VerifyCodeResponse

    /**
     * Ends the code flow by exchanging the verified token for the same SignInResponse the password
     * and SNS sign-ins return.
     */
    @retrofit2.http.POST("signin/code/signin")
    suspend fun signInWithCode(
        @retrofit2.http.Body body: com.caldaro.android.azuki.onboarding.data.EmailAuthCodeLogin
    ): com.caldaro.android.azuki.data.models.connectsns.signinresponse.SignInResponse
}
