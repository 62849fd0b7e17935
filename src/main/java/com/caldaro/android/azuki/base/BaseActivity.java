/*
 * Shared base for older screens. It keeps a CompositeDisposable from onCreate to onDestroy, and on
 * each resume it logs a screen view and shows a long toast when offline. It starts other screens
 * with a slide transition, retrying without options if they are rejected. Loading and crossfade
 * helpers switch views between loading and content states; crossfadeFrom moves itself to the UI
 * thread before animating. openEvent logs a page visit, builds the event intent and launches it
 * through the same animated start, and errors are passed to the parent's maintenance handling.
 */
package com.caldaro.android.azuki.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;

import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.R;

import timber.log.Timber;
import com.caldaro.android.azuki.analytics.AnalyticsService;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.deeplink.AppActionInfo;
import com.caldaro.android.azuki.events.view.EventActivity_IntentBuilder;
import com.caldaro.android.azuki.utils.AlertDialogUtil;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

@Deprecated
public class BaseActivity extends BaseAppCompatActivity {
    /**
     * Created in onCreate and disposed in onDestroy, so subscriptions added here end with the
     * screen; it is null before onCreate runs.
     */
    protected CompositeDisposable disposables;
    /**
     * Set to true to make onResume skip the screen-view analytics event.
     */
    protected boolean screenTrackingDisabled = false;
    /**
     * When true, finish() replaces the closing transition with a stay and slide-out-to-right pair.
     */
    protected boolean exitAnimationEnabled = false;
    // Set by screens that have their own pull-to-refresh, toolbar or feature switch (the event
    // and description pages) before their views are set up.
    protected boolean usesSwipeRefresh = false;
    protected boolean usesCustomToolbar = false;
    protected boolean featureFlag = false;

    /** Shows or hides the progress over content (dimmed to half while loading). */
    protected void setLoading(View content, ProgressBar progressBar, boolean loading) {
        setLoadingDimmed(content, progressBar, loading, 0.5f);
    }

    /** Shows or hides the progress; while loading, content is dimmed to dimmedAlpha and takes no taps. */
    protected void setLoadingDimmed(View content, ProgressBar progressBar, boolean loading, float dimmedAlpha) {
        // Each view is null-checked on its own, so a caller may pass only the progress bar or only
        // the content.
        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if (content != null) {
            content.setAlpha(loading ? dimmedAlpha : 1f);
            // Disabling content while loading keeps it from taking taps; loading=false restores
            // alpha 1 and enables it again.
            content.setEnabled(!loading);
        }
    }

    /** Shows the loading view while content loads underneath. */
    protected void loadingVisible(View content, View loadingView, boolean loading) {
        // Both views must be non-null; only loadingView is toggled, and content is made visible in
        // either state.
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    /**
     * Handles what every screen handles alike (maintenance); returns false for any other error,
     * which the screen handles itself.
     */
    protected boolean handleError(Throwable error) {
        // Returns true only for ServiceUnavailableException, after asking the parent to open
        // maintenance; subclasses that override it can fall back to this result for other errors.
        return handleServiceUnavailableError(error);
    }

    protected void launchActivity(Intent intent) {
        // Goes through startActivityWithAnimation, which ends in startActivityForResult with
        // request code 0.
        startActivityWithAnimation(intent);
    }

    @Deprecated
    private void logPageVisit(int eventId, String platformFeature, int listOrder, AppActionInfo appActionInfo) {
        // Visits without a platform feature are not logged; null or empty returns before any
        // bundle is built.
        if (platformFeature == null || platformFeature.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The id is sent as a string, e.g. 42 becomes "42", while list_order stays an int.
        bundle.putString("event_id", Integer.toString(eventId));

        bundle.putString("platform_feature", platformFeature);
        bundle.putInt("list_order", listOrder);

        if (appActionInfo != null) {
            Map<String, String> params = appActionInfo.getUrlParameters();
            if (params != null) {
                // Each URL parameter becomes a string entry. A parameter named event_id,
                // platform_feature or list_order replaces the value put above, since a Bundle
                // keeps the last value per key.
                for (String key : params.keySet()) {
                    bundle.putString(key, params.get(key));
                }
            }
        }

        AnalyticsService.INSTANCE.logEvent("app_event_page_visit", bundle);
    }

    protected void crossfade(final View fadeIn, final View fadeOut, final boolean reverse) {
        crossfadeFrom(fadeIn, fadeOut, reverse, 0f);
    }

    protected void crossfadeFrom(final View fadeIn, final View fadeOut, final boolean reverse, final float originAlpha) {

        // Nothing is animated if either view is missing.
        if (fadeIn == null || fadeOut == null) {
            return;
        }

        // Re-run on the UI thread when called from another thread
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            // The posted Runnable calls this method again with the same arguments, which then
            // passes the thread check on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    crossfadeFrom(fadeIn, fadeOut, reverse, originAlpha);
                }
            });
            return;
        }

        // Both fades use the platform's short animation time, so they run side by side and finish
        // together.
        final int animationDuration = getResources().getInteger(
                android.R.integer.config_shortAnimTime);

        // Forward fades to full opacity; reverse fades back to originAlpha, which is 0 through
        // crossfade. fadeIn's visibility is never changed, so it must already be visible for the
        // fade to show. The listener sets the target alpha again when the animation ends.
        fadeIn.animate().setDuration(animationDuration).alpha(reverse ? originAlpha : 1f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fadeIn.setAlpha(reverse ? originAlpha : 1);
            }
        });

        // Fade the second view out (or back in when reversed) and hide it once the fade-out ends
        fadeOut.animate().setDuration(animationDuration).alpha(reverse ? 1f : 0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // In reverse the view is set VISIBLE only when its fade back to full opacity ends.
                // Going forward it becomes GONE, so it no longer takes layout space.
                fadeOut.setVisibility(reverse ? View.VISIBLE : View.GONE);
            }
        });
    }

    protected void startActivityWithAnimation(Intent intent) {
        // Request code 0 sends the launch through startActivityForResult, so any result arrives in
        // onActivityResult with code 0.
        startActivityForResultWithAnimation(intent, 0);
    }

    @SuppressLint("RestrictedApi")
    protected void startActivityForResultWithAnimation(Intent intent, int requestCode) {
        // The options carry the slide-in-from-right enter animation for the new screen and the
        // slide-out-to-left exit for this one.
        Bundle options = ActivityOptionsCompat.
                makeCustomAnimation(getApplicationContext(), R.anim.anim_slide_in_right, R.anim.anim_slide_out_left).toBundle();
        // If the options bundle is rejected with IllegalArgumentException, the error goes to
        // Timber.w before the retry below.
        try {
            startActivityForResult(intent, requestCode, options);
        } catch (IllegalArgumentException e) {
            Timber.w(e, e.getLocalizedMessage());
            // Fall back to a plain start with the transition applied afterwards
            startActivityForResult(intent, requestCode);
            // Applying the same slide pair right after the plain start keeps the transition that
            // the rejected options would have given.
            overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
        }
    }

    protected void openEvent(Event event, String platformFeature, int listOrder, AppActionInfo appActionInfo, boolean overrideShowTransactions) {
        // The visit is logged before navigating; event must be non-null, since its id is read here
        // and again for the intent.
        logPageVisit(event.getId(), platformFeature, listOrder, appActionInfo);

        Intent intent = new EventActivity_IntentBuilder(this)
                .putActionInfo(appActionInfo)
                .putEventId(event.getId())
                .get();
        // setFlags replaces any flags the builder set, so in multi-window mode only these three
        // remain.
        if (isInMultiWindowMode()) {
            // Open the event adjacent in a new task while in multi-window mode
            intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }

        startActivityWithAnimation(intent);
    }

    @Override
    public void finish() {
        // The pending transition is overridden right after super.finish(), as the platform expects
        // for a closing activity.
        super.finish();

        if (exitAnimationEnabled) {
            overridePendingTransition(R.anim.anim_stay, R.anim.anim_slide_out_right);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh container is made on every create; disposables must not be used before this
        // line.
        disposables = new CompositeDisposable();
    }

    @Override
    protected void onDestroy() {
        if (disposables != null) {
            // After dispose() the container is spent and disposes anything added later at once, so
            // no subscription outlives the activity.
            disposables.dispose();
            disposables.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Forwards the platform's low-memory callback to the application instance as well.
        CaldaroApplication.getInstance().onLowMemory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name is the class name relative to the package, from getLocalClassName.
        if (!screenTrackingDisabled) {
            Bundle bundle = new Bundle();
            bundle.putString("screenName", getLocalClassName());
            AnalyticsService.INSTANCE.logScreenView(bundle);
        }
        // Each resume while offline shows a long toast from a string resource id.
        if (!CaldaroApplication.isNetworkConnected()) {
            Toast.makeText(this, 2132083585, Toast.LENGTH_LONG).show();
        }
    }

}
