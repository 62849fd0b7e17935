package com.caldaro.android.azuki.maintenance.exception

/**
 * The API answered 503: the service is under maintenance, and screens show the maintenance page.
 */
class ServiceUnavailableException : Exception("Service unavailable")
