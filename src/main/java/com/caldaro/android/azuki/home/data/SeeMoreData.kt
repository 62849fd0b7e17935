/*
 * Pairs a DiscoveryModule with a LocationParams that may be null.
 */
package com.caldaro.android.azuki.home.data

data class SeeMoreData (
    val discoveryModule: DiscoveryModule,
    val locationParams: LocationParams?
)
