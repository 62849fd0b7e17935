/*
 * Registers a callback that follows the system default network as it changes.
 */
package app.work

import android.net.ConnectivityManager

internal fun ConnectivityManager.registerDefaultCallback(networkCallback: ConnectivityManager.NetworkCallback) {
    registerDefaultNetworkCallback(networkCallback)
}
