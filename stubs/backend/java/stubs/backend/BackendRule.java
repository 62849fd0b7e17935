package stubs.backend;

import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * JUnit rule for Robolectric tests: a fresh backend stand-in (seed state) on a free 127.0.0.1 port
 * for each test, with the app's "endpoint" setting and twitter4j's OAuth URLs pointed at it;
 * stopped after the test.
 * <pre>{@code @Rule public BackendRule backend = new BackendRule();}</pre>
 */
public final class BackendRule extends ExternalResource {
    private Backend backend;

    @Override
    protected void before() throws Throwable {
        Context context = RuntimeEnvironment.getApplication();
        // On the port of the endpoint the app started with (the test application sets one), as the
        // app's API clients are built once at start; else a free one.
        String started = PreferenceManager.getDefaultSharedPreferences(context).getString("endpoint", "");
        backend = Backend.start(started.startsWith("http://127.0.0.1:")
                ? Uri.parse(started).getPort() : 0);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("endpoint", backend.url()).commit();
        // twitter4j's OAuth endpoints (its own settings, read from system properties as it builds a
        // configuration) on this stand-in's OAuth steps, not Twitter's host.
        System.setProperty("twitter4j.oauth.requestTokenURL", backend.url() + "oauth/request_token");
        System.setProperty("twitter4j.oauth.authorizationURL", backend.url() + "oauth/authorize");
        System.setProperty("twitter4j.oauth.authenticationURL", backend.url() + "oauth/authorize");
        System.setProperty("twitter4j.oauth.accessTokenURL", backend.url() + "oauth/access_token");
    }

    @Override
    protected void after() {
        backend.stop();
    }

    /** The endpoint the app now uses, e.g. http://127.0.0.1:40123/v4/. */
    public String url() {
        return backend.url();
    }

    /** The running server, for the hooks that stand for outside events (maintenance, mail, payment). */
    public Backend server() {
        return backend;
    }
}
