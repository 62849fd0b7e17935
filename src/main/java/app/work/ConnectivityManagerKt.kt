/*
 * Thin ConnectivityManager and NetworkCapabilities extensions that forward straight to the
 * matching platform calls.
 */
package app.work

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Yields null for a network the platform does not know.
 */
internal fun ConnectivityManager.capabilities(network: Network?): NetworkCapabilities? =
    getNetworkCapabilities(network)

internal fun NetworkCapabilities.hasCapabilityCompat(capability: Int): Boolean =
    hasCapability(capability)

internal fun ConnectivityManager.unregisterCallback(networkCallback: ConnectivityManager.NetworkCallback) {
    // The callback must have been registered earlier, or the platform throws.
    unregisterNetworkCallback(networkCallback)
}
