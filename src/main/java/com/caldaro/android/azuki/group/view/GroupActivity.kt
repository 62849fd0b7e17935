/*
 * Shows one group's detail screen: it asks GroupViewModel for the group and for the signed-in
 * user's relation to it, then binds the name, owner, member counts, logo and cover, and drives a
 * follow button whose look depends on the user's role. initialize sets up the screen in a fixed
 * order and ends by starting lifecycle-bound collectors on the view model's flows, and each result
 * goes through handleResource. The fields user, hasPendingInvitation, isMember and refreshPending
 * are shared between the follow click handler, the details collector and the login result
 * callback, so a login started from the follow button can replay that click once details arrive.
 * The cover bitmap is cached as a PNG and exposed through a FileProvider URI, so sharing can
 * attach it to the group's name and link.
 */
package com.caldaro.android.azuki.group.view

import android.content.ClipData
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.icu.text.CompactDecimalFormat
import android.icu.util.ULocale
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.PluralsRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.request.ScreenObject

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.tabs.TabLayoutMediator
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.account.AuthenticatorActivity_
import com.caldaro.android.azuki.account.UserService
import com.caldaro.android.azuki.account.data.User
import com.caldaro.android.azuki.analytics.AnalyticsService
import com.caldaro.android.azuki.databinding.ActivityGroupBinding
import com.caldaro.android.azuki.deeplink.AppActionInfo
import com.caldaro.android.azuki.deeplink.AppActionType
import com.caldaro.android.azuki.events.view.EventActivity_IntentBuilder
import com.caldaro.android.azuki.group.data.Group
import com.caldaro.android.azuki.group.data.Role
import com.caldaro.android.azuki.group.viewmodel.GroupViewModel
import com.caldaro.android.azuki.utils.AlertDialogUtil

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File
import java.io.FileOutputStream
import java.util.Locale

@AndroidEntryPoint
class GroupActivity : Hilt_GroupActivity(), ScreenObject {
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Assigned in onCreate before super.onCreate runs, so it is already set for anything the
     * superclass does during its own creation.
     */
    override lateinit var binding: ActivityGroupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must stay ahead of super.onCreate, because reading a lateinit before it is assigned
        // throws UninitializedPropertyAccessException.
        binding = ActivityGroupBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    /**
     * Keys every view-model request, the cached cover file name, both analytics bundles and
     * objectId, and it must hold the real id before initialize runs, since loadData and
     * setupViewPager read it there.
     */
    var groupId = 0

    var platformFeatureTag: String? = null

    /**
     * A deep-link action that handleAppAction consumes at most once and then clears.
     */
    var appActionInfo: AppActionInfo? = null

    private var group: Group? = null
    private var coverUri: Uri? = null
    private var user: User? = null
    /**
     * Set only after a successful login, so the next empty details emission replays the follow
     * click exactly once.
     */
    private var refreshPending = false
    /**
     * Both flags come from the latest user-group details and choose which branch onFollowClicked
     * takes.
     */
    private var hasPendingInvitation = false
    private var isMember = false

    private val viewModel: GroupViewModel by viewModels()

    override val screenName = "PodDetails"
    override val objectType = "pod"

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the activity starts. On RESULT_OK it re-reads the user, arms refreshPending and
     * reloads the details, and any other result code leaves all state unchanged.
     */
    private val authLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            user = UserService.getInstance().user2
            refreshPending = true
            viewModel.loadUserGroupDetails(groupId)
        }
    }

    var homeFeatureOrder: Int? = 0

    /**
     * handleAppAction runs first so a deep-linked event opens before the rest of setup.
     * observeFlows runs last and also sets user, which onFollowClicked checks.
     */
    override fun initialize() {
        super.initialize()

        handleAppAction()

        setupToolbar()

        setupFollowButton()
        setupEditProfileButton()

        loadData()
        setupViewPager()
        observeFlows()
    }

    private fun setupViewPager() {
        val vp2 = binding.viewPager
        // Swiping is disabled, so the page changes only through tab taps or navigateToTab
        // emissions.
        vp2.setAdapter(GroupViewPagerAdapter(this, groupId))
        vp2.setUserInputEnabled(false)
        // Position 0 is labelled as updates and every other position as events, which matches a
        // two-page adapter.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(
                if (position == 0) getString(R.string.group_tab_updates)
                else getString(R.string.group_tab_events),
            )
        }.attach()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_group_share -> {
                    shareGroup()
                    true
                }
                else -> false
            }
        }
        // Requests dark status bar icons, suited to a light background behind them.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    private fun setupFollowButton() {
        binding.followButton.setOnClickListener { onFollowClicked() }
    }

    private fun setupEditProfileButton() {
        binding.editProfileButton.setOnClickListener {
            // Converts the current user into the legacy form that the edit screen's builder takes.
            val legacyUser = UserService.getInstance().toLegacyUser()
            startActivity(
                EditGroupWebviewActivity_IntentBuilder(this)
                    .withGroupId(groupId.toString())
                    .withUser(legacyUser)
                    .get()
            )
        }
    }

    /**
     * With no user it opens login, and the result callback reloads the details. A pending
     * invitation opens a dialog whose callback withdraws the invitation through unfollowGroup. A
     * member only sees an informational alert and no request is made, and every other signed-in
     * user goes through toggleFollow.
     */
    private fun onFollowClicked() {
        if (user == null) {
            val intent = AuthenticatorActivity_.IntentBuilder_(this)
                .withRequestType(1)
                .withAccountType(getString(R.string.account_type))
                .get()
            authLauncher.launch(intent)
            return
        }
        if (hasPendingInvitation) {
            val dialogMessage = getString(R.string.group_invite_exists_dialog_text)
            val negativeAction = getString(R.string.group_cancel_invitation)
            val positiveAction = getString(R.string.alert_close)
            // Which dialog button triggers this callback is decided by AlertDialogUtil. The
            // callback calls unfollowGroup to cancel the invitation.
            AlertDialogUtil.showConfirmDialog(this, dialogMessage, negativeAction, positiveAction) { _, _ ->
                viewModel.unfollowGroup(groupId)
            }
        } else if (isMember) {
            val alertMessage = getString(R.string.group_left_text)
            AlertDialogUtil.showAlertDialog(this, "", alertMessage, null)
        } else {
            viewModel.toggleFollow(groupId)
        }
    }

    private fun observeFlows() {
        // This is a snapshot of the signed-in user, refreshed only by authLauncher after a login.
        user = UserService.getInstance().user2

        lifecycleScope.launch {
            // With STARTED, collection stops when the activity stops and restarts when it starts
            // again, so the UI is only touched while visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.group.collect { response ->
                    handleResource(response) { group ->
                        this@GroupActivity.group = group
                        bindGroupDetails()
                        loadCoverImage()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.userGroupDetails.collect { response ->
                    binding.followButton.setText(getString(R.string.group_follow))
                    binding.followButton.setBackgroundResource(R.drawable.group_follow_button)
                    binding.followButton.setTextColor(ContextCompat.getColor(this@GroupActivity, R.color.w_100))

                    // No details yet: retry the follow action once after a fresh login
                    if (response?.data == null) {
                        if (refreshPending) {
                            refreshPending = false
                            onFollowClicked()
                        }
                        // Empty responses skip handleResource entirely, so they trigger no loading
                        // or error handling there.
                        return@collect
                    }

                    // The details value is a nullable type, so a null payload ends this block
                    // without changing any flag.
                    handleResource(response) { details -> val userGroupDetails = details ?: return@handleResource
                        binding.notificationInfo.visibility = View.GONE
                        hasPendingInvitation = userGroupDetails.hasPendingInvitation
                        isMember = userGroupDetails.role == Role.MEMBER
                        // Owners and admins get the edit button instead of the follow button. The
                        // follow button text below is still updated but stays hidden.
                        if (userGroupDetails.role == Role.OWNER ||
                            userGroupDetails.role == Role.ADMIN) {
                            binding.editProfileButton.visibility = View.VISIBLE
                            binding.followButton.visibility = View.GONE
                        }
                        binding.followButton.setText(getString(R.string.group_following))
                        // For example, role MEMBER sets isMember to true and uses the selected
                        // style, while any other role (such as a follower with no membership) gets
                        // the Following style in the primary colour.
                        if (userGroupDetails.role == Role.MEMBER) {
                            binding.followButton.setBackgroundResource(R.drawable.group_selected_button)
                            binding.followButton.setTextColor(ContextCompat.getColor(this@GroupActivity, R.color.b_50))
                        } else {
                            binding.followButton.setBackgroundResource(R.drawable.group_following)
                            binding.followButton.setTextColor(
                                ContextCompat.getColor(this@GroupActivity, R.color.prim_100)
                            )
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            // These collectors use CREATED rather than STARTED, so a follow or unfollow result
            // that arrives while the activity is stopped but not destroyed is still handled and
            // logged.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.followRequestState.collect { response ->
                    handleResource(response) {
                        binding.notificationInfo.visibility = View.GONE
                        AnalyticsService.logEvent(
                            "app_follow_pod",
                            buildAnalyticsBundle(),
                        )
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.unfollowRequestState.collect { response ->
                    handleResource(response) {
                        // The notification info view is shown after an unfollow and hidden after a
                        // follow or when details load.
                        binding.notificationInfo.visibility = View.VISIBLE
                        Toast.makeText(
                            this@GroupActivity,
                            R.string.group_invite_cancelled,
                            Toast.LENGTH_SHORT,
                        ).show()
                        AnalyticsService.logEvent(
                            "app_unfollow_pod",
                            buildAnalyticsBundle(),
                        )
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The position goes straight to the pager, so it must be 0 or 1 for the two-page
                // adapter.
                viewModel.navigateToTab.collect { pos ->
                    binding.viewPager.setCurrentItem(pos)
                }
            }
        }
    }

    private fun bindGroupDetails() {
        val group = this.group ?: return
        // Without stats nothing is bound, not even the name or logo.
        val stats = group.stats ?: return

        val followers = stats.followers ?: 0
        val subscribers = stats.subscribers ?: 0

        binding.groupNameTextView.setText(group.name)
        binding.ownerTextView.setText(getString(R.string.group_organised_by, group.owner?.nickname))

        setPluralCountText(binding.followerCountTextView, R.plurals.group_members, followers)
        // The follower line is always shown, even at 0, while the subscriber line is hidden when
        // the count is zero.
        if (subscribers == 0) {
            binding.subscriberCountTextView.setVisibility(View.GONE)
        } else {
            binding.subscriberCountTextView.setVisibility(View.VISIBLE)
            setPluralCountText(binding.subscriberCountTextView, R.plurals.group_subscribers, subscribers)
        }

        val placeholder = ContextCompat.getDrawable(this, R.drawable.ic_person_non_margin_24dp)
            ?.also {
                // mutate gives this drawable its own state, so the tint does not spread to other
                // uses of the same resource.
                it.mutate()
                it.setTint(ContextCompat.getColor(this, R.color.w_100))
            }
        Glide.with(this)
            .load(group.logo)
            .placeholder(placeholder)
            .into(binding.logoImageView)
    }

    private fun loadCoverImage() {
        // The image is loaded as a Bitmap so the listener receives the decoded image to cache.
        // Returning false from both callbacks lets Glide go on to display the image or the error
        // result as usual.
        Glide.with(this)
            .asBitmap()
            .load(group?.cover)
            .placeholder(R.color.group_hero_background)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean,
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    // The file is written on the IO dispatcher and coverUri is assigned from
                    // there. A share started before the write ends goes out without the image.
                    lifecycleScope.launch(Dispatchers.IO) {
                        coverUri = saveCoverToUri(resource)
                    }
                    return false
                }
            })
            .into(binding.coverImageView)
    }

    /**
     * The file is named per group, so a later load for the same group overwrites it. The quality
     * of 100 has no effect for PNG, which is lossless, and any exception makes this return null.
     */
    private fun saveCoverToUri(resource: Bitmap): Uri? {
        var uri: Uri? = null
        val cachePath = File(cacheDir, "images")
        if (!cachePath.exists()) cachePath.mkdirs()
        val file = File(cachePath, "${groupId}_cover.png")

        try {
            val stream = FileOutputStream(file)
            resource.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.flush()
            stream.close()

            uri = FileProvider.getUriForFile(
                this,
                "com.caldaro.android.Azuki.fileprovider",
                file,
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return uri
    }

    private fun shareGroup() {
        val group = this.group ?: return
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.group_share_title))
        intent.putExtra(Intent.EXTRA_TEXT, group.name + " " + group.url)
        intent.setType("text/plain")
        // The read grant together with the ClipData entry lets the receiving app open the content
        // URI. When no cover has been cached, only the text is shared.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        coverUri?.let { uri ->
            intent.setClipData(ClipData.newUri(contentResolver, null, coverUri))
            intent.setDataAndType(uri, "text/plain")
        }
        startActivity(Intent.createChooser(intent, getString(R.string.group_share_title)))
        AnalyticsService.logEvent("app_share_pod", buildShareAnalyticsBundle())
    }

    private fun loadData() {
        viewModel.loadGroup(groupId)
        viewModel.loadUserGroupDetails(groupId)
    }

    /**
     * The count inside the plural string is made bold and given the primary colour by finding the
     * formatted number's position in the full text. If the font cannot be loaded, this returns
     * before setText, so the view keeps its previous text.
     */
    private fun setPluralCountText(textView: TextView, @PluralsRes pluralRes: Int, count: Int) {
        val formattedCount = formatCount(count)
        val fullText = textView.resources.getQuantityString(pluralRes, count, formattedCount)
        val start = fullText.indexOf(formattedCount)
        val end = start + formattedCount.length
        val typeface = ResourcesCompat.getFont(textView.context, R.font.noto_sans_jp_bold)
            ?: return
        val boldSpan = TypefaceSpan(typeface)
        val colorSpan = ForegroundColorSpan(
            ContextCompat.getColor(textView.context, R.color.prim_100)
        )
        val spannable = SpannableStringBuilder(fullText).apply {
            setSpan(boldSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        textView.setText(spannable)
    }

    /**
     * Here 999 gives "999" unchanged. With an English locale, 1234 gives "1.2K" (ROUND_DOWN to one
     * fraction digit), 9876 stays "9.8K", and 12345 becomes "12.3K" and then "12K". Only K and M
     * suffixes are rewritten, and Japanese output is returned exactly as the formatter produced
     * it.
     */
    fun formatCount(count: Int): String {
        if (count < 1000) return count.toString()
        val locale = ULocale.forLocale(Locale.getDefault())
        val isJapanese = locale.language == Locale.JAPANESE.language
        val formatter = CompactDecimalFormat.getInstance(
            locale,
            CompactDecimalFormat.CompactStyle.SHORT,
        ).apply {
            setMaximumFractionDigits(1)
            setMinimumFractionDigits(0)
            setRoundingMode(android.icu.math.BigDecimal.ROUND_DOWN)
        }
        val formatted = formatter.format(count)
        if (isJapanese) return formatted
        // Strip a trailing .0 and drop the decimal from values of 10 and above
        return formatted
            .replace(Regex("""(\d+)\.0([KM])$"""), "$1$2")                    // 2.0K -> 2K
            .replace(Regex("""^(\d+)\.\d+([KM])$""")) { match ->             // 12.3K -> 12K, below 10 unchanged
                val whole = match.groupValues[1].toLong()
                if (whole >= 10) "$whole${match.groupValues[2]}"
                else match.value
            }
    }

    /**
     * Both analytics bundles carry only the group id, stored as a string under pod_id.
     */
    private fun buildAnalyticsBundle() = Bundle().apply {
        putString("pod_id", groupId.toString())
    }

    private fun buildShareAnalyticsBundle() = Bundle().apply {
        putString("pod_id", groupId.toString())
    }

    private fun handleAppAction() {
        // Only OPEN_EVENT_ON_FOLLOWING_POD acts. It opens the event with a feature order of -1 and
        // passes the action info along, and every other type is ignored.
        val appActionInfo = this@GroupActivity.appActionInfo ?: return
        when (appActionInfo.actionType) {
            AppActionType.OPEN_EVENT_ON_FOLLOWING_POD -> {
                val eventId = appActionInfo.extras.getInt("EVENT_ID")
                val platformFeatureTag = appActionInfo.extras.getString(
                    "PLATFORM_FEATURE_TAG"
                )
                startActivityWithSlide(
                    EventActivity_IntentBuilder(this)
                        .putEventId(eventId)
                        .putPlatformFeatureTag(platformFeatureTag)
                        .putFeatureOrder(-1)
                        .putAppActionInfo(appActionInfo)
                        .get()
                )
                // Cleared after launching, so a later call does nothing and the event screen is
                // not opened twice.
                this.appActionInfo = null
            }
            else -> Unit
        }
    }

    override val loadingContainer: ViewGroup get() = binding.coordinatorLayout

    override val progressBar: ProgressBar get() = binding.progressBar

    /**
     * Returns null because this screen offers no swipe refresh.
     */
    override val swipeRefreshLayout: SwipeRefreshLayout? get() = null

    /**
     * Reports the group id as a string as the screen object's identifier.
     */
    override val objectId: String get() = groupId.toString()

    companion object
}
