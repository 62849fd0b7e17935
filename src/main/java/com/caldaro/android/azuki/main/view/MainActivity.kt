/*
 * Hosts the bottom-navigation main screen: it swaps four tab fragments in one container, keeps the
 * tab badges in step with the signed-in user, runs the Play in-app update flow and registers the
 * device for push messages. setupViews starts the flows, which are tied to the lifecycle; they
 * feed the cached user, update info and jobs that the badge, prompt and token helpers read later.
 * Tab changes go through bottomNavigation.selectedItemId, so the item-selected listener set up in
 * setupNavigation is the single place that shows a fragment. The class also implements the Tickets
 * tab's action callbacks, turning them into activity launches or tab switches.
 */
package com.caldaro.android.azuki.main.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestUpdateFlow
import com.google.firebase.messaging.FirebaseMessaging
import com.caldaro.android.azuki.AppLocalStore
import com.caldaro.android.azuki.AppNavigator
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.account.AuthenticatorActivity_
import com.caldaro.android.azuki.account.UserService
import com.caldaro.android.azuki.account.data.User
import com.caldaro.android.azuki.analytics.AnalyticsService
import com.caldaro.android.azuki.databinding.ActivityMainBinding
import com.caldaro.android.azuki.deeplink.AppActionInfo
import com.caldaro.android.azuki.deeplink.AppActionType
import com.caldaro.android.azuki.home.view.MainEventsFragment
import com.caldaro.android.azuki.home.view.MainEventsFragment_BundleBuilder
import com.caldaro.android.azuki.home.viewmodel.HomeViewModel
import com.caldaro.android.azuki.main.data.MainTab
import com.caldaro.android.azuki.main.viewmodel.MainViewModel
import com.caldaro.android.azuki.maintenance.exception.ServiceUnavailableException
import com.caldaro.android.azuki.profile.MainProfileFragment
import com.caldaro.android.azuki.profile.MainProfileFragment_BundleBuilder
import com.caldaro.android.azuki.search.view.MainSearchFragment
import com.caldaro.android.azuki.search.viewmodel.SearchViewModel
import com.caldaro.android.azuki.tickets.view.MainTicketsFragment
import com.caldaro.android.azuki.tickets.view.MainTicketsFragment_
import com.caldaro.android.azuki.tickets.view.MainTicketsFragment_BundleBuilder
import com.caldaro.android.azuki.utils.AlertDialogUtil
import com.caldaro.android.azuki.data.models.Event
import com.caldaro.android.azuki.events.view.EventActivity_IntentBuilder
import com.caldaro.android.azuki.ticketcheckin.DevicelessCheckinTicketActivity_
import com.caldaro.android.azuki.tickets.IListTicketsActions
import com.caldaro.android.azuki.tickets.transfer.view.TransferableTicketActivity_IntentBuilder
import com.caldaro.android.azuki.tickets.webviewticket.WebviewTicketActivity_
import com.caldaro.android.azuki.ticketsell.SellTicketsActivity_
import com.caldaro.android.azuki.view.model.LiveDataModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import app.request.Response
import timber.log.Timber

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), MainTabSelectionListener, IListTicketsActions {

    /**
     * Assigned in onCreate before super.onCreate, so it is set before the base class's creation
     * runs.
     */
    override lateinit var binding: ActivityMainBinding

    /**
     * When set before setupNavigation runs, this tab is opened on launch and takes precedence over
     * appActionInfo.
     */
    var activeTabOnLaunch: MainTab? = null
        set(value) {
            field = value
        }

    /**
     * Read when the tab fragments are first created and when the launch tab is picked, so it has
     * to be set before setupViews for either to see it.
     */
    var appActionInfo: AppActionInfo? = null
        set(value) {
            field = value
        }

    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Holds the info of the last update flow started, so handleUpdateFlowResult can check its
     * priority once the result comes back.
     */
    private var pendingAppUpdateInfo: AppUpdateInfo? = null
    /**
     * Primed from the service's cached user in observeUserState and replaced on every userState
     * emission; null means signed out, and the profile tab then launches the authenticator.
     */
    private var user: User? = null
    /**
     * Each job is cancelled before it is replaced, so repeated user changes leave at most one
     * prompt collector and one token registration collector running.
     */
    private var notifPromptJob: Job? = null
    private var fcmTokenJob: Job? = null

    /**
     * Each tab fragment is built once, on first access, and then reused for the activity's
     * lifetime, so showFragment always deals with the same instance for a given tag.
     */
    private val eventsFragment: MainEventsFragment by lazy {
        createEventsFragment()
    }

    private val searchFragment: MainSearchFragment by lazy {
        MainSearchFragment()
    }

    private val ticketsFragment: MainTicketsFragment by lazy {
        createTicketsFragment()
    }

    private val profileFragment: MainProfileFragment by lazy {
        createProfileFragment()
    }

    private val mainViewModel: MainViewModel by viewModels()
    private val homeViewModel: HomeViewModel by viewModels()
    private val searchViewModel: SearchViewModel by viewModels()

    /**
     * Both launchers are registered as property initializers, during construction, which is before
     * the activity is started, as AndroidX result registration requires.
     */
    private val updateResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        handleUpdateFlowResult(result)
    }

    /**
     * Receives the authenticator's result; onUpdateResult is the handler for sign-in, not for app
     * updates.
     */
    private val authLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onUpdateResult(it)
    }

    /**
     * The flag is stored as a string and defaults to "true": with nothing stored, the first
     * non-null user triggers one logout, after which onUserChanged stores "false".
     */
    private val isForceLogoutEnabled: Boolean
        get() = AppLocalStore.loadStringWithDefault(this, "FORCE_LOGOUT_USERS", "true").toBoolean()

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityMainBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        // setupActivity(true) is expected to lead to the setupViews override below.
        setupActivity(true)
    }

    override fun setupViews() {
        // Order matters: the update manager is created before anything can use it, and the cached
        // user is read before setupNavigation picks the launch tab, so a deep link to the profile
        // tab already knows whether anyone is signed in.
        super.setupViews()
        observeAppUpdateState()
        observeUserState()
        setupNavigation()
        observeSeeAllClicks()
        observeNotifRecheck()
    }

    override fun onTabSelected(mainTab: MainTab) {
        // Setting the id fires the item-selected listener, which shows the matching fragment.
        binding.bottomNavigation.selectedItemId = mainTab.menuId
    }

    private fun observeAppUpdateState() {
        // Created here and not lazily, because showUpdateDialog and both start methods use it and
        // are only reached from the flow below.
        appUpdateManager = AppUpdateManagerFactory.create(this)

        lifecycleScope.launch {
            // The flow is collected only while resumed and starts again on each resume. An
            // exception is logged and ends collection until the next resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                try {
                    appUpdateManager.requestUpdateFlow().collect { result ->
                        when (result) {
                            is AppUpdateResult.Available -> checkForAppUpdate(result.updateInfo)
                            is AppUpdateResult.Downloaded -> showUpdateDialog()
                            is AppUpdateResult.InProgress -> {}
                            AppUpdateResult.NotAvailable -> {}
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e, "Failed to check for app update")
                }
            }
        }
    }

    private fun observeNotifRecheck() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Checked once per resume. The flag is cleared before registering, so later
                // resumes do not register again until something sets it.
                if (mainViewModel.shouldRecheckNotifPermission) {
                    mainViewModel.shouldRecheckNotifPermission = false
                    registerFcmToken()
                }
            }
        }
    }

    private fun observeSeeAllClicks() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops unfinished handling when a newer click arrives. The search
                // state is set before the tab switch so that the search fragment finds it once it
                // is shown.
                homeViewModel.seeAllClicked.collectLatest { seeMoreData ->
                    searchViewModel.showSeeMore(seeMoreData)
                    searchViewModel.saveSearchLanding(false)
                    binding.bottomNavigation.selectedItemId = R.id.menu_item_search
                }
            }
        }
    }

    private fun observeUserState() {
        // Read synchronously so the user field is set before setupNavigation runs, ahead of any
        // emission from userState.
        user = UserService.getInstance().user2
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A refresh is requested every time the screen starts, and the two collectors
                // below run in parallel. All three are cancelled when the screen stops.
                UserService.getInstance().refresh()
                launch {
                    UserService.getInstance().userState.collect { user ->
                        onUserChanged(user)
                    }
                }
                launch {
                    UserService.getInstance().userError.collect { error ->
                        handleError(error)
                    }
                }
            }
        }
    }

    private fun handleError(exception: Throwable) {
        // A maintenance error opens the maintenance screen. Any other error shows a dialog whose
        // button, labelled log out, asks the service for refresh(true).
        when (exception) {
            is ServiceUnavailableException -> showMaintenance()
            else -> AlertDialogUtil.showErrorDialog(
                this,
                exception,
                { _, _ -> UserService.getInstance().refresh(true) },
                R.string.log_out
            )
        }
    }

    private fun onUserChanged(user: User?) {
        // With the flag on, a signed-in user is logged out once. The flag is saved as "false"
        // first, so the next emission goes on normally, and the early return leaves the cached
        // user unchanged.
        if (user != null && isForceLogoutEnabled) {
            AppLocalStore.saveString(this, "FORCE_LOGOUT_USERS", "false")
            AppNavigator.logout(this)
            return
        }
        this.user = user
        // On a null user the tickets badge is hidden, the message badge keeps its last state, and
        // the prompt and token steps do nothing.
        updateTicketsBadge()
        updateMessageBadge()
        checkNotificationPrompt()
        registerFcmToken()
    }

    private fun onUpdateResult(result: ActivityResult) {
        // Any result other than OK, such as a cancelled sign-in, moves the selection back to
        // events, since the profile item was selected when the authenticator opened.
        if (result.resultCode != Activity.RESULT_OK) {
            binding.bottomNavigation.selectedItemId = R.id.menu_item_events
            return
        }

        AppNavigator.openMain(this)
    }

    private fun launchAuthenticator(launcher: ActivityResultLauncher<Intent>) {
        val intent = AuthenticatorActivity_
            .IntentBuilder_(this)
            .withRequestType(1)
            .get()
        launcher.launch(intent)
    }

    private fun openDeepLinkTab() {
        // Callers call this only after checking appActionInfo for null, which the !! relies on.
        // Unlisted action types fall back to the events tab.
        val appAction = appActionInfo!!.actionType
        val menuId = when (appAction) {
            in listOf(
                AppActionType.OPEN_EVENT,
                AppActionType.OPEN_EVENT_WITH_LOGIN,
                AppActionType.OPEN_POD_WITH_LOGIN,
                AppActionType.OPEN_GET_TICKETS,
                AppActionType.CLAIM_TRANSFER_TICKET
            ) -> R.id.menu_item_events

            in listOf(
                AppActionType.OPEN_MY_TICKETS,
                AppActionType.OPEN_EVENT_TICKET,
                AppActionType.OPEN_EVENT_ON_MY_TICKETS
            ) -> R.id.menu_item_tickets

            in listOf(
                AppActionType.OPEN_MESSAGE_THREAD,
                AppActionType.OPEN_EVENT_ON_FOLLOWING_POD,
            ) -> R.id.menu_item_profile

            else -> R.id.menu_item_events
        }

        // Triggers the item-selected listener, so the profile branch still requires a signed-in
        // user.
        binding.bottomNavigation.selectedItemId = menuId
    }

    private fun updateMessageBadge() {
        // Nothing is changed when no user is cached. With 3 unread messages the badge shows 3;
        // with 0 it is hidden.
        user?.let {
            val numUnread = it.numUnreadMessages

            val badge = binding.bottomNavigation
                .getOrCreateBadge(R.id.menu_item_profile)

            badge.backgroundColor = ContextCompat.getColor(this, R.color.Tangerine)

            if (numUnread > 0) {
                badge.number = numUnread
                badge.isVisible = true
            } else {
                badge.isVisible = false
            }
        }
    }

    private fun updateTicketsBadge() {
        val badge = binding.bottomNavigation.getOrCreateBadge(R.id.menu_item_tickets)
        badge.backgroundColor = ContextCompat.getColor(this, R.color.Tangerine)
        // The flag is saved per user, e.g. id 42 reads key HAS_NEW_TICKET42. Only a stored "true",
        // in any case, shows the badge; no user or no stored value hides it.
        val hasNewTicket = user?.let {
            AppLocalStore.loadStringWithDefault(this,
                "HAS_NEW_TICKET" + it.id,
                "false")
        }?.toBoolean() ?: false

        if (hasNewTicket) {
            // The badge is given empty text, so it carries no count.
            badge.text = ""
            badge.isVisible = true
        } else {
            badge.isVisible = false
        }
    }

    private fun trackScreen(screenName: String) {
        AnalyticsService.logScreenView(bundleOf("screenName" to screenName))
    }

    private fun setBottomMargin(bottomMargin: Int) {
        (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
        }
    }

    private fun showUpdateDialog() {
        // Shown when the update has been downloaded. It can't be dismissed by tapping outside;
        // restart calls completeUpdate and "not now" only closes the dialog.
        AlertDialog.Builder(this)
            .setMessage(R.string.dialog_update_app_message)
            .setCancelable(false)
            .setPositiveButton(R.string.restart) { _, _ ->
                appUpdateManager.completeUpdate()
            }
            .setNegativeButton(R.string.global_not_now, null)
            .create()
            .show()
    }

    private fun showFragment(fragment: Fragment, tag: String, screenName: String) {
        // A tab that is already visible returns here, so it is neither rebuilt nor tracked a
        // second time.
        if (fragment.isVisible) return

        supportFragmentManager.beginTransaction().apply {
            // remove all current fragments
            supportFragmentManager.fragments.forEach {
                remove(it)
            }

            // The tag is looked up before the transaction commits, so it tells whether this
            // fragment was already in the manager.
            if (supportFragmentManager.findFragmentByTag(tag) == null) {
                add(binding.fragmentContainer.id, fragment, tag)
            } else {
                show(fragment)
            }

            commit()
        }

        // Comparing with profileFragment reads its lazy property, which creates the profile
        // fragment the first time any tab is shown.
        setSystemBarsAppearance(fragment == profileFragment)
        trackScreen(screenName)
    }

    private fun createEventsFragment(): MainEventsFragment {
        // The deep-link info is copied into the arguments at creation time, so a value set on
        // appActionInfo after first access does not reach the fragment.
        val bundle = MainEventsFragment_BundleBuilder()
            .putAppActionInfo(appActionInfo)
            .get()
        val fragment = MainEventsFragment()
        fragment.arguments = bundle
        return fragment
    }

    private fun createProfileFragment(): MainProfileFragment {
        val bundle = MainProfileFragment_BundleBuilder()
            .appActionInfo(appActionInfo)
            .get()
        val fragment = MainProfileFragment()
        fragment.arguments = bundle
        return fragment
    }

    private fun createTicketsFragment(): MainTicketsFragment {
        val bundle = MainTicketsFragment_BundleBuilder()
            .appActionInfo(appActionInfo)
            .get()
        // The generated subclass is created here, and the activity is registered so that the tab
        // can ask for a switch through onTabSelected.
        val fragment = MainTicketsFragment_()
        fragment.arguments = bundle
        fragment.setMainTabSelectionListener(this)
        return fragment
    }

    private fun startFlexibleUpdate(appUpdateInfo: AppUpdateInfo) {
        try {
            // The result comes back to updateResultLauncher and then to handleUpdateFlowResult. A
            // failure to start is only logged.
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                updateResultLauncher,
                AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
            )
        } catch (e: Exception) {
            Timber.e(e, "Failed to start flexible update")
        }
    }

    private fun startImmediateUpdate(appUpdateInfo: AppUpdateInfo) {
        try {
            // Same path as the flexible update, but with the immediate type, whose cancellation
            // handleUpdateFlowResult may treat by closing the screen.
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                updateResultLauncher,
                AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
            )
        } catch (e: Exception) {
            Timber.e(e, "Failed to start immediate update")
        }
    }

    private fun setSystemBarsAppearance(isFullScreen: Boolean) {
        val decorView = window.decorView
        // Full screen (the profile tab) draws behind transparent system bars with light icons.
        // Every other tab fits the system windows, with an orange status bar and dark icons.
        val statusBarColor =
            if (isFullScreen) Color.TRANSPARENT else getColor(R.color.sr_orange)

        WindowCompat.setDecorFitsSystemWindows(window, !isFullScreen)
        window.statusBarColor = statusBarColor
        val insetsController = WindowInsetsControllerCompat(
            window,
            decorView
        )
        insetsController.isAppearanceLightStatusBars =
            !isFullScreen

        // Puts the system-bar bottom inset into the root's bottom margin and consumes the insets,
        // so child views don't apply them a second time.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            setBottomMargin(systemBarInsets.bottom)
            WindowInsetsCompat.CONSUMED
        }

        if (!isFullScreen) {
            // Outside full screen the margin is set back to 0 at once, without waiting for the
            // next insets pass.
            setBottomMargin(0)
        }
    }

    private fun checkNotificationPrompt() {
        // The prompt is considered only for a signed-in user whose notifications are off. The
        // previous collector is cancelled first, so each user change leaves one collector.
        if (user != null && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            notifPromptJob?.cancel()
            notifPromptJob = lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The prompt is a one-shot event without replay: it is asked for when this collector has subscribed.
                    mainViewModel.willShowNotifPrompt.onSubscription { mainViewModel.checkNotifPromptEligibility() }.collect { willShow ->
                        if (willShow) {
                            // The container is made visible before the prompt fragment is put into
                            // it, replacing anything already there.
                            binding.notificationPromptContainer.visibility = View.VISIBLE
                            supportFragmentManager.beginTransaction()
                                .replace(
                                    binding.notificationPromptContainer.id,
                                    NotificationPromptFragment::class.java,
                                    null
                                )
                                .commit()
                        }
                    }
                }
            }
        }
    }

    private fun handleUpdateFlowResult(result: ActivityResult) {
        // Only cancellations are handled. Priority 5 closes the screen, while priority 3, e.g. a
        // flexible update, leaves it open.
        if (result.resultCode == Activity.RESULT_CANCELED) {
            pendingAppUpdateInfo?.let { appUpdateInfo ->
                // a cancelled immediate update closes the app
                if (appUpdateInfo.updatePriority() >= 5) {
                    finish()
                }
            }
        }
    }

    private fun clearFragments() {
        // commitNow applies the removal synchronously, so the fragments check at the end of
        // setupNavigation sees the emptied manager.
        supportFragmentManager.beginTransaction().apply {
            supportFragmentManager.fragments.forEach {
                remove(it)
            }
            commitNow()
        }
    }

    private fun setupNavigation() {
        // Fragments restored with a recreated main screen are removed at once: the tabs are built
        // anew, and the default tab below then sees an empty manager.
        clearFragments()
        // Returning true marks the tapped item as selected even when no fragment is shown, as for
        // the profile tab with no user.
        binding.bottomNavigation.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.menu_item_events -> showFragment(
                    eventsFragment,
                    "MainEventsFragment",
                    "Events Tab"
                )

                R.id.menu_item_search -> showFragment(
                    searchFragment,
                    "MainSearchFragment",
                    "Search Tab"
                )

                R.id.menu_item_tickets -> {
                    showFragment(ticketsFragment, "MainTicketsFragment", "Tickets Tab")
                    // Opening the tab clears the stored new-ticket flag for the cached user, and
                    // the badge is then recomputed, which hides it.
                    AppLocalStore.removeString(this, "HAS_NEW_TICKET" + user?.id)
                    updateTicketsBadge()
                }

                R.id.menu_item_profile -> {
                    if (user == null) {
                        launchAuthenticator(authLauncher)
                    } else {
                        showFragment(profileFragment, "MainProfileFragment", "Profile Tab")
                    }
                }
            }
            true
        }

        binding.bottomNavigation.setOnItemReselectedListener {
            // Reselecting home calls showFragment, which does nothing while events is visible.
            // Reselecting search sends it back to its landing state.
            when (it.itemId) {
                MainTab.HOME.menuId -> showFragment(
                    eventsFragment,
                    "MainEventsFragment",
                    "Events Tab"
                )

                MainTab.SEARCH.menuId -> {
                    searchViewModel.saveSearchLanding(true)
                    searchViewModel.getSearchLandingState()
                }
            }
        }

        when {
            // Priority order on launch: an explicit tab, then a deep link, then the events tab.
            // clearFragments has just emptied the manager, so the last branch applies whenever the
            // first two don't.
            activeTabOnLaunch != null -> {
                binding.bottomNavigation.selectedItemId = activeTabOnLaunch!!.menuId
            }

            appActionInfo != null -> {
                openDeepLinkTab()
            }

            supportFragmentManager.fragments.isEmpty() -> {
                showFragment(eventsFragment, "MainEventsFragment", "Events Tab")
            }
        }
    }

    private suspend fun checkForAppUpdate(appUpdateInfo: AppUpdateInfo) {
        when {
            // A developer-triggered update already in progress is resumed as immediate, whatever
            // its priority.
            appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                pendingAppUpdateInfo = appUpdateInfo
                startImmediateUpdate(appUpdateInfo)
            }

            appUpdateInfo.updatePriority() in 1..4
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> {
                // flexible updates are offered once per available version
                val versionCode = appUpdateInfo.availableVersionCode().toLong()
                if (!mainViewModel.hasPromptedForVersion(versionCode)) {
                    pendingAppUpdateInfo = appUpdateInfo
                    mainViewModel.setLastPromptedVersion(versionCode)
                    startFlexibleUpdate(appUpdateInfo)
                }
            }

            // Priority 5 forces an immediate update when the type is allowed. Priority 0, values
            // above 5, or disallowed types start nothing.
            appUpdateInfo.updatePriority() == 5 &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> {
                pendingAppUpdateInfo = appUpdateInfo
                startImmediateUpdate(appUpdateInfo)
            }
        }
    }

    private fun registerFcmToken() {
        // The token arrives asynchronously, so the user is checked when the task completes, not
        // when the call is made. A failed task is only logged.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.d(task.exception)
                return@addOnCompleteListener
            }

            user ?: return@addOnCompleteListener

            // Get new FCM registration token
            val token = task.result

            // With notifications on, the token is registered and the returned id saved. With them
            // off, the device token is unregistered instead.
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                fcmTokenJob?.cancel()
                fcmTokenJob = lifecycleScope.launch {
                    // The registration runs again each time the screen starts, for as long as the
                    // job is not cancelled.
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        mainViewModel.registerDeviceToken(token).collect { result ->
                            if (result is Response.Success && result.data != null) {
                                result.data!!.id?.let { mainViewModel.saveDeviceTokenId(it) }
                            }
                        }
                    }
                }
            } else {
                mainViewModel.unregisterDeviceToken()
            }
        }
    }

    // The Tickets tab (tickets.view.MainTicketsFragment) hands its cards' actions and its load
    // errors to its host.

    override fun handleLiveDataError(model: LiveDataModel<*>?): Boolean {
        // Returns false when there is no model or no error, and true once the error has been
        // shown.
        val error = model?.error ?: return false
        if (error is ServiceUnavailableException) {
            // Cleared so that observing the same model again does not reopen the maintenance screen.
            model.error = null
            showMaintenance()
        } else {
            AlertDialogUtil.showError(this, error)
        }
        return true
    }

    /** The web ticket, or the swipe ticket where remote config turns it on (as the tab's shortcuts pick). */
    override fun openTicket(event: Event) {
        // The swipe ticket needs both a non-web ticket and the remote flag; if either one fails,
        // the web ticket is opened.
        val intent = if (!event.isWebviewTicket && FirebaseRemoteConfig.getInstance().getBoolean("swipe_ticket_enabled")) {
            DevicelessCheckinTicketActivity_.IntentBuilder_(this).setEventId(event.id)
                .setUser(UserService.getInstance().toLegacyUser()).get()
        } else {
            WebviewTicketActivity_.IntentBuilder_(this).eventId(event.id).get()
        }
        startActivityWithSlide(intent)
    }

    override fun transferTicket(event: Event) {
        // The user id is parsed as an Int, giving null when no user is cached or the id is not
        // numeric.
        startActivityWithSlide(
            TransferableTicketActivity_IntentBuilder(this)
                .withUserId(user?.id?.toIntOrNull()).withEventId(event.id).withEventName(event.name).get()
        )
    }

    override fun sellTicket(event: Event) {
        startActivityWithSlide(SellTicketsActivity_.IntentBuilder_(this).eventId(event.id).get())
    }

    override fun openEvent(event: Event, eventId: Int, platformFeature: String?, listOrder: Int, appActionInfo: AppActionInfo?) {
        // The event's own id is the one passed to the event screen.
        startActivityWithSlide(
            EventActivity_IntentBuilder(this).putEventId(event.id).putPlatformFeatureTag(platformFeature)
                .putFeatureOrder(listOrder).putAppActionInfo(appActionInfo).get()
        )
    }

    /** The empty tab's button and a refresh both lead to the events to choose from. */
    override fun handleActionButton() {
        binding.bottomNavigation.selectedItemId = R.id.menu_item_events
    }

    override fun refreshTickets() {
        binding.bottomNavigation.selectedItemId = R.id.menu_item_events
    }

    // The Tickets tab sends no event-list actions (watch, follow).
    override fun onEventAction(event: Event?, position: Int, actionId: String?, requestCode: Int, optionalArg: AppActionInfo?) {}

    override fun onEventActionConfirmed(
        event: Event?, position: Int, confirmed: Boolean, actionId: String?, requestCode: Int, optionalArg: AppActionInfo?
    ) {}

    companion object
}
