/*
 * Shows a recurring event's sessions in a list and passes the chosen session to an activity-wide
 * event view model. When the view is ready it wires the adapter, then either shows one restored
 * session or asks this screen's view model to load sessions, then collects the sessions flow and
 * hooks up the retry button. A successful, non-empty result may preselect the first session, fills
 * the adapter and saves the access code per session; an error hides the list and offers a retry
 * with the same arguments.
 */
package com.caldaro.android.azuki.events.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.os.BundleCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.request.Response
import com.caldaro.android.azuki.AppSecureLocalStore
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.FragmentRecurringEventCarouselBinding
import com.caldaro.android.azuki.events.data.EventStatus
import com.caldaro.android.azuki.events.data.Session
import com.caldaro.android.azuki.events.viewmodel.EventViewModel
import com.caldaro.android.azuki.events.viewmodel.RecurringEventCarouselViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener
import app.adapter.SpacingItemDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RecurringEventCarouselFragment : Hilt_RecurringEventCarouselFragment<FragmentRecurringEventCarouselBinding>() {

    /**
     * These fields are read when the view becomes ready and again on retry, so callers set them
     * before the view is created.
     */
    var eventId: Int = 0
    var draftEvent: Boolean = false
    var accessCode: String? = null
    var previewCode: String? = null
    /**
     * When non-null, no load is requested on view setup: the list shows only this session, and
     * onResourceHandled runs after every response.
     */
    var session: Session? = null

    private val recurringViewModel: RecurringEventCarouselViewModel by viewModels()
    private val eventViewModel: EventViewModel by activityViewModels()

    private val sessionsAdapter = SessionsRecyclerViewAdapter()

    private val sessionClickedListener = object : OnClickRecyclerViewListener {
        override fun onItemClick(view: View, args: Bundle) {
            // The adapter must put the tapped Session under the "session" key; a missing entry
            // throws here.
            val clickedSession = BundleCompat.getParcelable(args, "session", Session::class.java)!!
            selectSession(clickedSession)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRecurringEventCarouselBinding {
        return FragmentRecurringEventCarouselBinding.inflate(inflater, container, false)
    }

    override val loadingContainer: ViewGroup get() = binding.sessionRecyclerView

    override val progressBar: ProgressBar get() = binding.progressBar

    override fun onViewReady() {
        super.onViewReady()
        setupRecyclerView()
        restoreSessionState()
        observeSessions()
        setupRetryButton()
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.sessionRecyclerView
        sessionsAdapter.setClickListener(sessionClickedListener)
        recyclerView.adapter = sessionsAdapter
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                bottom = recyclerView.resources.getDimensionPixelSize(R.dimen.spacing_xsmall),
                includeEdge = false,
            )
        )
    }

    private fun setupRetryButton() {
        binding.tryAgainButton.setOnClickListener { retryLoad(it) }
    }

    /**
     * Visibility is reset to the list before reloading, so a later success shows data rather than
     * the old error views.
     */
    private fun retryLoad(view: View) {
        binding.sessionRecyclerView.isVisible = true
        binding.errorTextView.isVisible = false
        binding.tryAgainButton.isVisible = false
        recurringViewModel.loadEventSessions(eventId, draftEvent, accessCode, previewCode)
    }

    private fun observeSessions() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and restarts if it
            // drops below and returns; collectLatest cancels handling of an older response once a
            // newer one arrives.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                recurringViewModel.sessions.collectLatest { response ->
                    handleResource(
                        response,
                        handleException = {
                            showErrorState()
                        },
                        handleData = {
                            handleSessions(response, it)
                        }
                    )
                    if (session != null) {
                        onResourceHandled()
                    }
                }
            }
        }
    }

    private fun handleSessions(response: Response<List<Session>>, sessions: List<Session>) {
        // Only Success responses change the list; any other response kind returns without touching
        // the adapter.
        if (response !is Response.Success) {
            return
        }

        if (sessions.isEmpty()) {
            showEmptyStateView()
            return
        }

        val firstSession = sessions.first()
        // If the first session's status is enabled it is highlighted at index 0 and selected;
        // otherwise nothing is preselected and the user must tap a session.
        if (EventStatus.ENABLED_STATUSES.contains(firstSession.status)) {
            sessionsAdapter.setSelectedIndex(0)
            eventViewModel.selectSession(firstSession)
        }

        sessionsAdapter.setData(sessions)

        // Runs only after a non-empty success, so the empty-state and error paths store nothing.
        storePasswords(sessions)
    }

    private fun selectSession(session: Session) {
        eventViewModel.selectSession(session)
    }

    private fun restoreSessionState() {
        val session = if (session != null) {
            session!!
        } else {
            recurringViewModel.loadEventSessions(eventId, draftEvent, accessCode, previewCode)
            return
        }
        // The subtitle text is set on emptyText, while showEmptyStateView reveals emptyStateText.
        binding.emptyText.text = getString(R.string.recurring_event_restore_screen_subtitle)
        sessionsAdapter.setSelectedIndex(0)
        sessionsAdapter.setData(listOf(session))
    }

    private fun showEmptyStateView() {
        binding.emptyStateText.isVisible = true
        binding.sessionRecyclerView.isGone = true
    }

    private fun showErrorState() {
        binding.sessionRecyclerView.isGone = true
        binding.errorTextView.isVisible = true
        binding.tryAgainButton.isVisible = true
    }

    // Remembers the entered access code for every loaded session
    private fun storePasswords(sessions: List<Session>) {
        // A null or blank code stores nothing; otherwise, with three sessions, the same code is
        // saved three times under "EVENT_PASSWORD", once per session id.
        val accessCode = accessCode ?: return
        if (accessCode.isBlank()) {
            return
        }
        for (session in sessions) {
            AppSecureLocalStore.saveIndexedSecureString(
                requireContext(),
                "EVENT_PASSWORD",
                session.id,
                accessCode,
            )
        }
    }
}
