/*
 * Supplies fixed defaults for login credentials, the web and API base addresses and a debug
 * address, plus start-up and WebView SSL-error hooks whose bodies do nothing. All members are
 * static and keep no state.
 */
package com.caldaro.android.azuki.peatixenvironment;

public class Polyfill {
    public static String getDefaultEmail() {
        return "";
    }

    public static String getDefaultPassword() {
        return "";
    }

    /**
     * Accepts the application but does nothing with it, so calling it has no effect.
     */
    public static void initialize(final android.app.Application app) {
        // no_op
        }

    static public String getDefaultWebUrl() {
        return "https://app.example/";
    }

    static public String getDefaultApiEndpoint() {
        return "https://api.app.example/v4/";
    }

    static public String getDefaultDebugIp() {
        return "0";
    }

    public static class WebViewClient {
        static public void handleSslError(final android.webkit.WebView webView,
                                          final android.webkit.SslErrorHandler sslErrorHandler,
                                          final android.net.http.SslError sslError) {
            // no_op
            }
        }
    }
