/*
 * WebView client for a sign-in page. It lets URLs load normally unless they start with the
 * redirect prefix; those it intercepts and parses for code, id_token and user query parameters,
 * which it hands to the listener. After each page finishes, it sets the WebView height to 90% of
 * the activity's visible window. A redirect that arrives before setListener has been called is
 * consumed but reported to no one.
 */
package com.caldaro.android.Azuki.View;

import android.app.Activity;
import android.graphics.Rect;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AppleWebViewClient extends WebViewClient {
    private String redirectPrefix;
    private Activity activity;
    private AppleWebClientListener listener;

    public AppleWebViewClient(Activity activity, String url, String redirectPrefix) {
        this.activity = activity;
        this.redirectPrefix = redirectPrefix;
    }

    /**
     * Unescapes "&amp;" so that parameters such as id_token are found by name. Missing parameters
     * become "", so the listener never gets null.
     */
    private void handleRedirect(String url) {
        url = url.replace("&amp;", "&");
        Uri uri = Uri.parse(url);
        // getQueryParameter returns decoded values, so after the unescape a redirect such as
        // ?code=abc&amp;id_token=xyz yields code "abc" and id_token "xyz".
        String code = uri.getQueryParameter("code");
        String idToken = uri.getQueryParameter("id_token");
        String user = uri.getQueryParameter("user");
        if (code == null) code = "";
        if (idToken == null) idToken = "";
        if (user == null) user = "";
        if (this.listener != null) {
            listener.onAuthResult(idToken, code, user);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // size the web view to 90% of the visible window height
        Rect rectangle= new Rect();
        Window window = activity.getWindow();

        // The visible display frame excludes the system bars, so the height tracks the space the
        // user actually sees.
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A visible frame 2000 px tall gives a height of 1800 px.
        params.height = (int) (rectangle.height() * 0.9f);
        view.setLayoutParams(params);
    }


    public void setListener(AppleWebClientListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning true stops the WebView from loading the redirect URL itself, while false lets
        // every other URL load as usual.
        if (request.getUrl().toString().startsWith(redirectPrefix)) {
            handleRedirect(request.getUrl().toString());
            return true;
        }
        return false;
    }

    public interface AppleWebClientListener {
        void onAuthResult(String token, String code, String user);
    }
}
