/*
 * Copies the address and the available sign-in realms out of SignInError's metadata at
 * construction; both are null when metadata is absent.
 */
package com.caldaro.android.azuki.signin.model

import com.caldaro.android.azuki.data.controller.CaldaroException

/** A refused sign-in, with the existing account's address and sign-in methods when it has one. */
class ConnectSnsException(errorResponse: SignInError) : CaldaroException(errorResponse) {
    val availableSignIn: List<String>? = errorResponse.metadata?.availableSignInRealms
    val email: String? = errorResponse.metadata?.email
}
