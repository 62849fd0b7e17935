/*
 * Observes the user in the activity-scoped MeViewModel. Each non-null user is stored, bound to the
 * layout and turned into a new list of rows; then the loading view ends and any pending app action
 * runs. Each row pairs a ProfileInfoItem with the function its tap calls, so ItemAdapter only
 * binds and wires clicks. A pull to refresh asks MeViewModel to reload, and the same observer
 * redraws when the new user arrives.
 */
package com.caldaro.android.azuki.profile

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldaro.android.azuki.AppNavigator
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.data.models.User
import com.caldaro.android.azuki.databinding.FragmentMainProfileBinding
import com.caldaro.android.azuki.databinding.ListItemProfileItemBinding
import com.caldaro.android.azuki.deeplink.AppActionInfo
import com.caldaro.android.azuki.deeplink.AppActionType
import com.caldaro.android.azuki.profile.following.FollowingActivity_IntentBuilder
import com.caldaro.android.azuki.profile.hosting.HostingActivity_IntentBuilder
import com.caldaro.android.azuki.profile.messages.view.MessagesActivity_IntentBuilder
import com.caldaro.android.azuki.profile.payments.view.ManagePaymentsActivity
import com.caldaro.android.azuki.viewmodel.MeViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The Profile tab: the signed-in user (MeViewModel) and the rows that open the user's screens
 * (messages, edit profile, following, hosting, payment methods, settings), then sign out. An app
 * action handed in through MainProfileFragment_BundleBuilder is dispatched once the user is loaded.
 */
@AndroidEntryPoint
class MainProfileFragment : Hilt_MainProfileFragment<FragmentMainProfileBinding>() {

    /**
     * Filled from the arguments by MainProfileFragment_BundleBuilder.inject. Null means there is
     * no pending action.
     */
    var appActionInfo: AppActionInfo? = null

    private val meViewModel: MeViewModel by activityViewModels()
    /**
     * The last user received, used by openHosting; it is set before any row exists.
     */
    private var user: User? = null

    override val progressBar: ProgressBar
        get() = binding.progressBar
    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMainProfileBinding =
        FragmentMainProfileBinding.inflate(inflater, container, false)

    override fun onViewReady() {
        super.onViewReady()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.logoutButton.setOnClickListener { AppNavigator.logout(requireContext()) }
        binding.editButton.setOnClickListener { openEditProfile() }
        // A null model or value is skipped, so loading and any pending action wait for a real
        // user.
        meViewModel.get().observe(viewLifecycleOwner) { model ->
            val user = model?.value ?: return@observe
            this.user = user
            binding.setUser(user)
            // A new adapter on every update keeps the unread count in the messages row current.
            binding.recyclerView.adapter = ItemAdapter(buildItems(user))
            hideLoading()
            dispatchAppAction()
        }
    }

    /**
     * Only starts the reload; the observer hides the loading view when the new user arrives.
     */
    override fun onRefresh() {
        meViewModel.reloadUser()
    }

    /**
     * List order is display order. Only the messages row carries an indicator, the unread count,
     * and the rest default to 0.
     */
    private fun buildItems(user: User): List<Pair<ProfileInfoItem, () -> Unit>> = listOf(
        ProfileInfoItem(R.drawable.ic_profile_messages, R.string.profile_messages, user.numUnreadMessages) to ::openMessages,
        ProfileInfoItem(R.drawable.ic_profile_edit, R.string.profile_edit) to ::openEditProfile,
        ProfileInfoItem(R.drawable.ic_profile_following, R.string.label_following) to { openFollowing(null) },
        ProfileInfoItem(R.drawable.ic_profile_hosting, R.string.label_hosting) to ::openHosting,
        ProfileInfoItem(R.drawable.ic_profile_payments, R.string.manage_payments) to ::openManagePayments,
        ProfileInfoItem(R.drawable.ic_profile_settings, R.string.profile_settings) to ::openSettings,
    )

    /** Consumed once: a later user update does not repeat it. */
    private fun dispatchAppAction() {
        val info = appActionInfo ?: return
        appActionInfo = null
        when (info.actionType) {
            AppActionType.OPEN_EVENT_ON_FOLLOWING_POD -> openFollowing(info)
            // A thread id in the extras opens that thread, and without one the inbox opens
            // instead. Other action types do nothing here.
            AppActionType.OPEN_MESSAGE_THREAD -> info.extras.getString("MESSAGE_THREAD_ID")?.let(::openThread) ?: openMessages()
            else -> Unit
        }
    }

    private fun openMessages() {
        startSlideTransition(Intent(requireContext(), com.caldaro.android.azuki.profile.messages.view.InboxActivity::class.java))
    }

    /** The thread as the inbox opens it. */
    private fun openThread(threadId: String) {
        startSlideTransition(MessagesActivity_IntentBuilder(requireContext()).threadId(threadId).get())
    }

    private fun openEditProfile() {
        startSlideTransition(Intent(requireContext(), com.caldaro.android.Azuki.Activity.profile.EditProfileActivity_::class.java))
    }

    private fun openFollowing(actionInfo: AppActionInfo?) {
        // actionInfo is null when the row is tapped, and it holds the pending action's info when
        // dispatched.
        startSlideTransition(FollowingActivity_IntentBuilder(requireContext()).withAppActionInfo(actionInfo).get())
    }

    private fun openHosting() {
        // user is set here, because the row list is built only after the observer has stored a
        // user.
        startSlideTransition(HostingActivity_IntentBuilder(requireContext()).withUser(user).get())
    }

    private fun openManagePayments() {
        startSlideTransition(Intent(requireContext(), ManagePaymentsActivity::class.java))
    }

    private fun openSettings() {
        startSlideTransition(Intent(requireContext(), com.caldaro.android.azuki.profile.settings.view.SettingsActivity::class.java))
    }

    /**
     * Shows the fixed list of rows it was built with, so a new list needs a new adapter.
     */
    private class ItemAdapter(
        private val items: List<Pair<ProfileInfoItem, () -> Unit>>
    ) : RecyclerView.Adapter<ItemAdapter.ViewHolder>() {

        class ViewHolder(val binding: ListItemProfileItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ListItemProfileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val (item, action) = items[position]
            holder.binding.profileInfoItem = item
            /**
             * Applies the item at once, so a recycled row does not briefly show the previous one.
             */
            holder.binding.executePendingBindings()
            /**
             * Set on every bind, so a recycled view runs the action of the row it now shows.
             */
            holder.itemView.setOnClickListener { action() }
        }

        override fun getItemCount() = items.size
    }
}
