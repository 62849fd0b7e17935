/*
 * Request body for signing in with Apple. Gson writes redirect_url and user from this class. The
 * transient constructor copies are passed up so that SnsLogin and SignInRequest write the shared
 * keys.
 */
package com.caldaro.android.azuki.data.models.connectsns

import com.google.gson.annotations.SerializedName

/**
 * The subclass copies are transient so that each JSON name comes from exactly one serialized
 * field, because Gson rejects a class hierarchy that declares the same name twice.
 */
data class AppleSnsLogin(
    @Transient private val service: String,
    @Transient private val secret: String,
    @Transient private val token: String,
    @SerializedName("redirect_url") val redirectUrl: String,
    @SerializedName("user") val user: AppleUser? = null,
    @Transient private val create: Int? = null,
    @Transient private val connectSnsAccount: ConnectSnsAccount? = null
) : SnsLogin(
    service = service,
    secret = secret,
    token = token,
    create = create,
    connectSnsAccount = connectSnsAccount
) {

    // A signup request is sent with create=1, otherwise create is left out
    constructor(
        service: String,
        secret: String,
        token: String,
        redirectUrl: String,
        user: AppleUser?,
        signup: Boolean?
    ) : this(service, secret, token, redirectUrl, user, if (signup == true) 1 else null)
}
