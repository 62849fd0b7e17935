/*
 * Body for token-based SNS sign-in. service, secret and token are serialized here, and create and
 * connectSnsAccount are forwarded to SignInRequest.
 */
package com.caldaro.android.azuki.data.models.connectsns

import com.google.gson.annotations.SerializedName

/**
 * These fields are transient so that only SignInRequest declares the create and
 * connect_sns_account names, and the secondary constructor never sets connectSnsAccount.
 */
open class SnsLogin(
    @SerializedName("service") private val service: String,
    @SerializedName("secret") private val secret: String,
    @SerializedName("token") private val token: String,
    @Transient private val create: Int? = null,
    @Transient private val connectSnsAccount: ConnectSnsAccount? = null
) : SignInRequest(
    connectSnsAccount = connectSnsAccount,
    create = create
) {

    // A signup request is sent with create=1, otherwise create is left out
    constructor(
        service: String,
        secret: String,
        token: String,
        signup: Boolean?
    ) : this(service, secret, token, if (signup == true) 1 else null)
}
