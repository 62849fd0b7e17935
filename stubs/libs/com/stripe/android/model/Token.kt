// Stand-in for the Stripe Android SDK's card token (see ../Stripe.kt).
package com.stripe.android.model

import org.json.JSONObject

class Token internal constructor(val id: String) {
    companion object {
        /** A token from its Stripe JSON form ({"id": "tok_…", …}); null when it has no id. */
        @JvmStatic
        fun fromJson(jsonObject: JSONObject?): Token? =
            jsonObject?.optString("id")?.takeIf { it.isNotEmpty() }?.let { Token(it) }
    }
}
