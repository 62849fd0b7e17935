/*
 * A launch screen that decides where the app goes next. initialize checks a maintenance flag, then
 * starts the logo step, then a Remote Config fetch that navigation does not wait for. Navigation
 * fires once: either right away when appActionInfo is already set, or when the system splash exit
 * animation ends or a 1000 ms delay passes, whichever comes first. Routing resolves an action and,
 * if that action needs login and there is no user, goes through loginLauncher before opening the
 * main screen. navigationStarted is the shared guard for all of these paths.
 */
package com.caldaro.android.azuki.splash

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.caldaro.android.azuki.CaldaroApplication
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.account.AuthenticatorActivity_
import com.caldaro.android.azuki.account.UserService
import com.caldaro.android.azuki.analytics.AnalyticsService
import com.caldaro.android.azuki.databinding.ActivityLoadingBinding
import com.caldaro.android.azuki.deeplink.AppActionInfo
import com.caldaro.android.azuki.deeplink.link.TransferTicketLink
import com.caldaro.android.azuki.main.view.MainActivity_IntentBuilder
import com.caldaro.android.azuki.viewmodel.FcmViewModel
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
@SuppressLint("CustomSplashScreen")
class SplashActivity : Hilt_SplashActivity() {
    override lateinit var binding: ActivityLoadingBinding

    var appActionInfo: AppActionInfo? = null

    /**
     * Set once and never cleared here; a true value makes navigateNext do nothing.
     */
    private var navigationStarted = false
    /**
     * It is registered as a field initializer because registerForActivityResult must be called
     * before the activity reaches STARTED.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onLoginResult(result) }

    private lateinit var splashScreen: SplashScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate, as the library requires.
        splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
    }

    /**
     * With no pending action, the exit-animation listener and the delayed coroutine race, and
     * navigateNext lets only the first one through.
     */
    private fun animateSplashLogo() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_splash_logo_out)
        // A pending action skips the logo animation
        if (appActionInfo != null) {
            navigateNext()
            return
        }
        splashScreen.setOnExitAnimationListener { splashScreenView ->
            startLogoAnimation(animation, splashScreenView)
        }
        // The delay still navigates if the exit listener has not fired; lifecycleScope cancels it
        // if the activity is destroyed first.
        lifecycleScope.launch {
            delay(1000L)
            navigateNext()
        }
    }

    private fun startLogoAnimation(
        animation: android.view.animation.Animation,
        splashScreen: SplashScreenViewProvider,
    ) {
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: android.view.animation.Animation) {}
            override fun onAnimationRepeat(animation: android.view.animation.Animation) {}
            override fun onAnimationEnd(animation: android.view.animation.Animation) {
                // Hides the system splash view once the out animation ends, before routing.
                splashScreen.view.visibility = View.GONE
                navigateNext()
            }
        })
        splashScreen.view.startAnimation(animation)
    }

    /**
     * Reads the action that routeWithLoginCheck saved before it launched login. A cancelled or
     * failed login opens the main screen without the action.
     */
    private fun onLoginResult(result: androidx.activity.result.ActivityResult) {
        // The value is copied to a local because appActionInfo is a mutable public var, which
        // Kotlin cannot smart-cast after the null check.
        val capturedInfo = appActionInfo
        if (result.resultCode == Activity.RESULT_OK && capturedInfo != null) {
            trackPushTapAndOpen(capturedInfo)
        } else {
            openMainActivity()
        }
    }

    override fun initialize() {
        // The maintenance check runs before the logo step, which with a pending action navigates
        // at once, so that navigation can't pass over maintenance.
        super.initialize()
        checkMaintenanceMode()
        animateSplashLogo()
        binding = ActivityLoadingBinding.inflate(layoutInflater)
        fetchRemoteConfig()
    }

    private fun checkMaintenanceMode() {
        val maintenance =
            CaldaroApplication.getSharedPreferences().getBoolean("maintenance_mode", false)
        if (maintenance) {
            // The splash stays under the maintenance screen (no main screen over it) and starts
            // again when that screen closes.
            navigationStarted = true
            showMaintenance()
        }
    }

    /**
     * Returns null when the intent is null or no source yields an action, and the caller then
     * opens the main screen plainly. FcmViewModel is obtained only when the intent has extras.
     */
    private fun resolveActionInfo(actionInfo: AppActionInfo?): AppActionInfo? {
        return actionInfo
            ?: intent?.let { splashIntent ->
                // Falls back to the ACTION_INFO extra, then to push notification extras
                IntentCompat.getParcelableExtra(splashIntent, "ACTION_INFO", AppActionInfo::class.java)
                    ?: splashIntent.extras?.let(ViewModelProvider(this)[FcmViewModel::class.java]::parseAppActionInfo)
                    // A ticket transfer link (/sales/event/{id}?a=&s=) opened from outside the app
                    ?: splashIntent.data?.let { TransferTicketLink().apply { uri = it }.buildActionInfo(true) }
            }
    }

    private fun isGooglePlayServicesAvailable(): Boolean {
        val googleServicesApi = GoogleApiAvailability.getInstance()
        val servicesCode = googleServicesApi.isGooglePlayServicesAvailable(this)
        // 0 is ConnectionResult.SUCCESS; any other status counts as unavailable.
        return servicesCode == 0
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the splash closes whenever Play services reports anything
        // other than success.
        if (!isGooglePlayServicesAvailable()) {
            finish()
        }
    }

    /**
     * A 1-second minimum interval means fetchAndActivate almost always goes to the network rather
     * than the cache. The XML defaults apply until a fetch is activated.
     */
    private fun fetchRemoteConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(1L)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)

        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // Passing the activity scopes the listener to it, so it is removed when the activity
        // stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this) { onRemoteConfigFetched(it) }
    }

    private fun onRemoteConfigFetched(task: Task<Boolean>) {
        if (task.isSuccessful) {
            Timber.d("Firebase Remote Config Loaded")
        }
    }

    private fun openMainActivity(actionInfo: AppActionInfo? = null) {
        val i = MainActivity_IntentBuilder(this)
            .appActionInfo(actionInfo)
            .get()
        // Finishing the splash keeps it out of the back stack, so Back from the main screen does
        // not return here.
        finish()
        startActivity(i)
    }

    /**
     * The event is logged only when NOTIFICATION_TYPE is non-empty, and the campaign id is added
     * only when it is non-empty. For example, type "x" with no campaign gives a bundle holding
     * only notification_type. The main screen opens with the action either way.
     */
    private fun trackPushTapAndOpen(actionInfo: AppActionInfo) {
        val notificationType = actionInfo.extras.getString("NOTIFICATION_TYPE")
        val campaignId = actionInfo.extras.getString("PUSH_CAMPAIGN_ID", "")
        if (!notificationType.isNullOrEmpty()) {
            val bundle = Bundle().apply {
                if (campaignId.isNotEmpty()) putString("app_push_tap_campaign_id", campaignId)
                putString("notification_type", notificationType)
            }
            AnalyticsService.logEvent("app_push_tap", bundle)
        }
        openMainActivity(actionInfo)
    }

    private fun navigateNext() {
        // Runs once, whichever of the animation end and the delay comes first
        if (navigationStarted) return
        navigationStarted = true
        routeWithLoginCheck(resolveActionInfo(appActionInfo))
    }

    /**
     * Three routes: no action opens the main screen plainly; withLogin with no user2 goes through
     * login; any other action is tracked and opened directly.
     */
    private fun routeWithLoginCheck(actionInfo: AppActionInfo?) {
        if (actionInfo == null) {
            openMainActivity()
            return
        }
        if (actionInfo.withLogin && UserService.getInstance().user2 == null) {
            // Saved so that onLoginResult can read it once the login activity returns.
            appActionInfo = actionInfo
            val intent = AuthenticatorActivity_.IntentBuilder_(this)
                .withRequestCode(actionInfo.actionType.requestCode)
                .withRequestType(1)
                .get()
            loginLauncher.launch(intent)
            return
        }
        trackPushTapAndOpen(actionInfo)
    }

    companion object
}
