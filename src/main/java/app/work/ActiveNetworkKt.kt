/*
 * Property wrapper exposing the platform's active network, which is null when none is active.
 */
package app.work

import android.net.ConnectivityManager
import android.net.Network

internal val ConnectivityManager.activeNetwork: Network?
    get() = getActiveNetwork()
