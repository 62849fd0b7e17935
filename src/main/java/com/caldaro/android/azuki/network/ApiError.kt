/*
 * Maps numeric error codes to named cases. fromCode returns null for an unknown code rather than
 * UNKNOWN: fromCode(4031) gives PRIVATE_EVENT_CONTACT_ORGANIZER, while fromCode(4035) gives null.
 */
package com.caldaro.android.azuki.network

/**
 * The API's error codes (the "error_code" of an error body; SERVICE_UNAVAILABLE is also the HTTP
 * status of a maintenance answer).
 */
enum class ApiError(val errorCode: Int) {
    UNKNOWN(-1),
    SERVICE_UNAVAILABLE(503),
    BAD_REQUEST(4000),
    UNAUTHORIZED(4010),
    FORBIDDEN(4030),
    PRIVATE_EVENT_CONTACT_ORGANIZER(4031),
    TICKET_WINNERS_ONLY(4032),
    TICKET_SELECTED_ONLY(4033),
    CHECKOUT_WEB_ONLY(4034),
    NOT_FOUND(4040),
    NO_TICKETS_AVAILABLE(4041);

    /**
     * A null code matches no entry, since every errorCode is a non-null Int.
     */
    fun matches(code: Int?): Boolean = code == errorCode

    companion object {
        @JvmStatic
        fun fromCode(code: Int): ApiError? = entries.firstOrNull { it.errorCode == code }
    }
}
