/*
 * Holds a second set of suspend endpoints on the same base URL, parsed with Gson. It uses the same
 * return-type rule: Response<T> reports an error status without throwing, and a bare model throws
 * on any non-2xx answer. getHomeEventCards declares its path with encoded = true, so a module path
 * such as home/events/nearby keeps its slashes as segment separators instead of having them
 * escaped. The orders endpoints after the two initiate POSTs all name an order by its string id in
 * the path.
 */
package com.caldaro.android.azuki.network

import com.caldaro.android.azuki.checkout.data.AccountRequirementsResponse
import com.caldaro.android.azuki.checkout.data.BuyerInfoRequest
import com.caldaro.android.azuki.checkout.data.CheckoutMetadata
import com.caldaro.android.azuki.checkout.data.InitiateCheckoutRequest
import com.caldaro.android.azuki.checkout.data.InitiateCheckoutResponse
import com.caldaro.android.azuki.checkout.data.InitiateClaimTicketRequest
import com.caldaro.android.azuki.checkout.data.StatusResponse
import com.caldaro.android.azuki.checkout.data.SubmitCheckoutRequest
import com.caldaro.android.azuki.checkout.data.SubmitCheckoutResponse
import com.caldaro.android.azuki.checkout.data.SurveyForm
import com.caldaro.android.azuki.checkout.data.SurveyRequestBody
import com.caldaro.android.azuki.checkout.data.TicketInventory
import com.caldaro.android.azuki.events.data.DiscountedTickets
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface of the app's backend (converter Gson (AppModule.provideRetrofit2)), on the base URL
 * CaldaroApplication.getApiEndpoint(). Paths are relative, in the style of the legacy ones in
 * CaldaroApi2 and data/controller. Each part writes the methods that its callers use in its section.
 */
interface ApiService2 {
    // part: data
    @GET("event/{id}/related_events")
    suspend fun getRelatedEvents(
        @Path("id") eventId: String,
        @Query("per_page") size: Int,
        @Query("page") page: Int
    ): app.data.ApiResponse<List<com.caldaro.android.azuki.events.data.EventCard>>

    // part: infra
    @retrofit2.http.POST("user/me/devices")
    suspend fun postDeviceToken(
        @retrofit2.http.Body deviceToken: com.caldaro.android.azuki.fcm.data.DeviceToken
    ): com.caldaro.android.azuki.fcm.data.RegisterTokenResponse?

    @retrofit2.http.DELETE("user/me/devices/{id}")
    suspend fun removeDeviceToken(@retrofit2.http.Path("id") deviceTokenId: String)

    // part: main
    @GET("home/modules")
    suspend fun getDiscoveryModules(
        @Query("country_code") countryCode: String
    ): com.caldaro.android.azuki.home.data.DiscoveryModuleResponse

    /** path: a module's url less its "/v4/" prefix, e.g. home/events/nearby. */
    @GET("{path}")
    suspend fun getHomeEventCards(
        @Path(value = "path", encoded = true) path: String,
        @Query("country") country: String?,
        @Query("l.ll") latLng: String?
    ): app.data.ApiResponse<com.caldaro.android.azuki.home.data.HomeEventCardResponse>

    /**
     * Takes no parameters, so the location comes from the backend alone.
     */
    @GET("home/location")
    suspend fun getAutoLocation(): com.caldaro.android.azuki.home.data.LocationParams


    // part: events — getEventCards: GET user/me/events/watching/{id} answers ApiResponse<List<EventCard>>,
    // the event's card when the user watches the event, else an empty list. getSessions: status is
    // "draft" or "open,sold_out"; event_password and preview_code are the private event's password and
    // the draft's preview code.
    @GET("event/{id}")
    suspend fun getEvent(
        @Path("id") eventId: Int,
        @Query("event_password") password: String?,
        @Query("preview_code") previewCode: String?
    ): com.caldaro.android.azuki.events.data.Event

    /**
     * The event id is an Int here but a String in getRelatedEvents; both become the same path
     * text.
     */
    @GET("user/me/events/watching/{id}")
    suspend fun getEventCards(@Path("id") eventId: Int): app.data.ApiResponse<List<com.caldaro.android.azuki.events.data.EventCard>>

    /**
     * Wrapped in Response, so callers see the status instead of catching an exception.
     */
    @GET("event/{id}/attending")
    suspend fun getEventsAttending(@Path("id") eventId: Int): retrofit2.Response<com.caldaro.android.azuki.events.data.EventsAttending>

    /**
     * The answer is parsed but typed Any, so no fields are read from it here.
     */
    @GET("event/{id}/extras")
    suspend fun getEventExtras(@Path("id") eventId: Int): Any

    /**
     * status is always sent. accessCode goes out under the same event_password key that getEvent
     * uses, and null access or preview codes are omitted.
     */
    @GET("event/{id}/sessions")
    suspend fun getSessions(
        @Path("id") eventId: Int,
        @Query("status") status: String,
        @Query("event_password") accessCode: String?,
        @Query("preview_code") previewCode: String?
    ): app.data.ApiResponse<List<com.caldaro.android.azuki.events.data.Session>>

    /**
     * Watching sends the request object as the body, while unwatchEvent identifies the event only
     * by the id in the path.
     */
    @POST("user/me/events/watching")
    suspend fun watchEvent(@Body body: com.caldaro.android.azuki.events.data.EventWatchRequest): Any

    /**
     * Is the DELETE counterpart of watchEvent, keyed by the event id.
     */
    @retrofit2.http.DELETE("user/me/events/watching/{id}")
    suspend fun unwatchEvent(@Path("id") eventId: Int): Any

    /**
     * Pages by page number and per_page size.
     */
    @GET("user/me/events/hosting")
    suspend fun getEventHostings(
        @Query("per_page") pageSize: Int,
        @Query("page") page: Int
    ): app.data.ApiResponse<List<com.caldaro.android.azuki.events.data.EventHosting>>

    /**
     * The list comes back inside Response, so the caller checks the status itself.
     */
    @GET("user/me/events/watching")
    suspend fun getWatchedEvents(
        @Query("per_page") perPage: Int,
        @Query("page") page: Int
    ): retrofit2.Response<List<com.caldaro.android.azuki.events.data.EventCard>>

    // part: checkout — bodies and answers are the checkout.data classes (Gson names); updateBuyerInfo and
    // submitSurveyForm need a JSON body in the answer (a suspend call can't take an empty one).
    @POST("orders")
    suspend fun initiateCheckout(@Body body: InitiateCheckoutRequest): InitiateCheckoutResponse

    /**
     * Answers with the same type as initiateCheckout, so claiming a ticket and buying one start an
     * order the same way.
     */
    @POST("orders/claim")
    suspend fun initiateClaimTicket(@Body body: InitiateClaimTicketRequest): InitiateCheckoutResponse

    /**
     * PUT replaces the buyer details on the order named by orderId.
     */
    @PUT("orders/{id}/buyer")
    suspend fun updateBuyerInfo(@Path("id") orderId: String, @Body body: BuyerInfoRequest): Any

    /**
     * Posts the survey answers to the order, not to the form id used by getSurveyForm.
     */
    @POST("orders/{id}/survey")
    suspend fun submitSurveyForm(@Path("id") orderId: String, @Body body: SurveyRequestBody): Any

    /**
     * The answer is a model, so a rejected submission throws.
     */
    @POST("orders/{id}/submit")
    suspend fun submitCheckout(@Path("id") orderId: String, @Body body: SubmitCheckoutRequest): SubmitCheckoutResponse

    /**
     * Reads the order's payment status by order id. An error status throws.
     */
    @GET("orders/{id}/status")
    suspend fun getPaymentStatus(@Path("id") orderId: String): StatusResponse

    /**
     * Returns the metadata for the order named by the same order id.
     */
    @GET("orders/{id}/metadata")
    suspend fun getCheckoutMetadata(@Path("id") orderId: String): CheckoutMetadata

    /**
     * Takes the form's Int id, unlike the order endpoints' String ids.
     */
    @GET("forms/{id}")
    suspend fun getSurveyForm(@Path("id") formId: Int): SurveyForm

    /**
     * Reads the current user's requirements and takes no parameters.
     */
    @GET("user/me/requirements")
    suspend fun getAccountRequirements(): AccountRequirementsResponse

    /**
     * promoCode is always sent. access_code is omitted when null.
     */
    @GET("event/{id}/promocodes")
    suspend fun getDiscountedTickets(
        @Path("id") eventId: String,
        @Query("promocode") promoCode: String,
        @Query("access_code") accessCode: String?
    ): DiscountedTickets

    /**
     * Each optional filter (access code, attendance id, signature) is dropped when null, so a
     * plain inventory call sends only the event id.
     */
    @GET("event/{id}/tickets")
    suspend fun getTicketInventory(
        @Path("id") eventId: String,
        @Query("access_code") accessCode: String?,
        @Query("attendance_id") attendanceId: Int?,
        @Query("signature") signature: String?
    ): TicketInventory

    // part: tickets (brought in by events for AttendingEventRemoteMediator)
    @GET("user/me/tickets")
    suspend fun getAttendingEvents(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): retrofit2.Response<List<com.caldaro.android.azuki.events.data.attending.AttendingEvent>>

    // part: group-profile
    @GET("user/me/notification_settings")
    suspend fun getNotificationSettings(): com.caldaro.android.azuki.profile.settings.data.NotificationSettingsBody

    /**
     * Takes and returns the same model, so the answer is the settings as the backend holds them
     * after the PUT.
     */
    @PUT("user/me/notification_settings")
    suspend fun updateNotificationSettings(
        @Body notificationSettingsBody: com.caldaro.android.azuki.profile.settings.data.NotificationSettingsBody
    ): com.caldaro.android.azuki.profile.settings.data.NotificationSettingsBody

    // part: search

    // part: signin
}
