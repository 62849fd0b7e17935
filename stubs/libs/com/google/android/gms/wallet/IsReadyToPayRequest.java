// Stand-in for Google Pay's request (see Wallet.java): the request JSON the app builds.
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {
    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        if (json == null) throw new NullPointerException("json");
        return new IsReadyToPayRequest(json);
    }

    public String toJson() {
        return json;
    }
}
