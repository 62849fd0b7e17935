/*
 * Shows a small dialog for a ticket holder with three tappable views: the subtitle opens a help
 * web page, the footer opens the message form for the event, and the title opens
 * TicketOptionsDialog with the same event and user. The event and user are read back from the
 * arguments each time they are needed. The view binding is held in a nullable field that
 * onCreateView fills and onDestroy clears, and the non-null binding accessor works only between
 * those two calls.
 */
package com.caldaro.android.azuki.tickets.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.caldaro.android.azuki.data.models.User
import com.caldaro.android.azuki.databinding.DialogContactOrganizerBinding
import com.caldaro.android.azuki.events.data.attending.AttendingEvent
import com.caldaro.android.azuki.profile.messages.view.MessageFormActivity_IntentBuilder

class ContactOrganizerDialogFragment() : DialogFragment() {

    // The event and user go in the arguments, which the framework keeps when it recreates the
    // dialog through the no-argument constructor.
    constructor(event: AttendingEvent, user: User) : this() {
        arguments = bundleOf("event" to event, "user" to user)
    }

    /**
     * Both getters throw if the arguments are missing (requireArguments) or if the key is absent
     * or of another type (!!), as when the fragment is built with the no-argument constructor and
     * no arguments are set.
     */
    private val event get() = requireArguments().getParcelable<AttendingEvent>("event")!!
    private val user get() = requireArguments().getParcelable<User>("user")!!

    private var _binding: DialogContactOrganizerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogContactOrganizerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        setupClickListeners()
    }

    /**
     * Runs from onViewCreated, after onCreateView has set _binding, so the binding accessor is
     * non-null here.
     */
    private fun setupClickListeners() {
        binding.subtitleView.setOnClickListener(::openHelpPage)
        binding.footerView.setOnClickListener(::onMessageClicked)
        binding.titleView.setOnClickListener(::onMoreOptionsClicked)
    }

    private fun openHelpPage(view: View) {
        val helpPageLink = "https://help-attendee.example/en/support/home"
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(helpPageLink)
        }
        // Launched from the fragment's context, letting any app that handles ACTION_VIEW for the
        // URL open it.
        requireContext().startActivity(intent)
    }

    private fun onMessageClicked(view: View) {
        // The message form is started first and the dialog is closed after it.
        openMessageForm()
        dismiss()
    }

    private fun onMoreOptionsClicked(view: View) {
        // The options dialog gets the parent fragment manager so that its own contact option can
        // show a new instance of this fragment there, and this instance is dismissed right after.
        TicketOptionsDialog(
            requireContext(),
            event,
            user,
            parentFragmentManager
        ).show()
        dismiss()
    }

    private fun openMessageForm() {
        // The builder takes the event id as an Int, so the id is converted with toInt().
        val intent = MessageFormActivity_IntentBuilder(requireContext())
            .withEventId(event.id.toInt())
            .get()
        requireContext().startActivity(intent)
    }

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroy.
     */
    private val binding: DialogContactOrganizerBinding
        get() = _binding!!

    companion object
}
