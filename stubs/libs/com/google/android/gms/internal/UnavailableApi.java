// Helper of the stand-ins for retired Google Play services APIs (Google+, App Indexing, the old
// Wallet API; not served here): an Api that GoogleApiClient can hold, whose client never connects
// and reports the service as missing.
package com.google.android.gms.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class UnavailableApi {
    private UnavailableApi() {}

    public static <O extends Api.ApiOptions> Api<O> create(String name) {
        Api.AbstractClientBuilder<Api.Client, O> builder = new Api.AbstractClientBuilder<Api.Client, O>() {
            @Override
            public Api.Client buildClient(Context context, Looper looper, ClientSettings settings, O options,
                                          GoogleApiClient.ConnectionCallbacks callbacks,
                                          GoogleApiClient.OnConnectionFailedListener listener) {
                return client();
            }

            @Override
            public Api.Client buildClient(Context context, Looper looper, ClientSettings settings, O options,
                                          com.google.android.gms.common.api.internal.ConnectionCallbacks callbacks,
                                          com.google.android.gms.common.api.internal.OnConnectionFailedListener listener) {
                return client();
            }
        };
        return new Api<>(name, builder, new Api.ClientKey<>());
    }

    private static Api.Client client() {
        return (Api.Client) Proxy.newProxyInstance(UnavailableApi.class.getClassLoader(), new Class<?>[]{Api.Client.class},
                (proxy, method, args) -> {
                    // Unlike a real Api.Client, connect never binds a service. It reports
                    // SERVICE_MISSING at once to the callbacks' onReportServiceBinding, which is
                    // looked up by reflection on the callbacks' class, and getMethod finds only
                    // public methods. Any method not named in the switch answers false, 0, an
                    // empty array or set, or null.
                    switch (method.getName()) {
                        case "connect":
                            Object callbacks = args[0];
                            Method report = callbacks.getClass().getMethod("onReportServiceBinding", ConnectionResult.class);
                            report.setAccessible(true);
                            report.invoke(callbacks, new ConnectionResult(ConnectionResult.SERVICE_MISSING));
                            return null;
                        case "requiresGooglePlayServices":
                            return true;
                        case "getEndpointPackageName":
                            return "com.google.android.gms";
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        case "toString":
                            return "UnavailableApi.Client";
                    }
                    Class<?> r = method.getReturnType();
                    if (r == boolean.class) return false;
                    if (r == int.class) return 0;
                    if (r.isArray()) return java.lang.reflect.Array.newInstance(r.getComponentType(), 0);
                    if (r == java.util.Set.class) return java.util.Collections.emptySet();
                    return null;
                });
    }
}
