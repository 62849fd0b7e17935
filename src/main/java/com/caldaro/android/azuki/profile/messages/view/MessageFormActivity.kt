/*
 * Picks its mode from eventId and threadId, with the event first; the mode sets both the title and
 * which MessageFormViewModel request send starts. All three request LiveData are observed
 * together, and whichever succeeds sets RESULT_OK and closes the form. The layout is inflated by
 * hand and wrapped as a ViewBinding for the base class, and its views are looked up by id.
 */
package com.caldaro.android.azuki.profile.messages.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import app.request.Response
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.data.models.messages.Feedback
import com.caldaro.android.azuki.data.models.messages.OrganizerMessageBody
import com.caldaro.android.azuki.data.models.messages.ReplyBody
import com.caldaro.android.azuki.profile.messages.viewmodel.MessageFormViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The message form, in one of three modes picked by its extras: a message to an event's organizer
 * (eventId), a reply in a thread (threadId + messageId), or feedback (neither). A sent message
 * finishes with RESULT_OK.
 */
@AndroidEntryPoint
class MessageFormActivity : Hilt_MessageFormActivity() {

    override lateinit var binding: ViewBinding

    var eventId: String? = null
    var eventName: String? = null
    var threadId: String? = null
    var messageId: String? = null
    var threadTitle: String? = null

    private val viewModel: MessageFormViewModel by viewModels()
    private lateinit var messageInput: EditText

    override val progressBar: ProgressBar
        get() = binding.root.findViewById(R.id.activity_message_progress)
    override val loadingContainer: ViewGroup
        get() = binding.root.findViewById(R.id.activity_message_content)

    override fun onCreate(savedInstanceState: Bundle?) {
        val root = layoutInflater.inflate(R.layout.activity_message_base, null)
        // ViewBinding has a single method, so this lambda serves as its getRoot and returns the
        // inflated layout.
        binding = ViewBinding { root }
        super.onCreate(savedInstanceState)
    }

    override fun initialize() {
        super.initialize()
        val root = binding.root
        // The order matches send, so with both ids set the event mode wins.
        val title = when {
            // A missing name leaves an empty string in the title.
            eventId != null -> getString(R.string.post_new_message_to_event, eventName ?: "")
            threadId != null -> getString(R.string.reply_to_organizer, threadTitle ?: "")
            else -> getString(R.string.message_feedback_title)
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(title)
        }
        // The event info block stays hidden in every mode.
        root.findViewById<View>(R.id.activity_message_form_event_info).visibility = View.GONE
        messageInput = root.findViewById(R.id.activity_message_form_body)
        root.findViewById<View>(R.id.activity_message_form_send).setOnClickListener { send() }
        root.findViewById<View>(R.id.activity_message_form_cancel).setOnClickListener { finish() }
        observe(viewModel.sendToOrgRequest)
        observe(viewModel.replyRequest)
        observe(viewModel.feedbackRequest)
    }

    /**
     * Shared by the three requests. Only the success path is handled here, and everything else
     * goes to handleResource.
     */
    private fun <T> observe(request: LiveData<Response<T>>) {
        request.observe(this) { response ->
            handleResource(response) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun send() {
        val body = messageInput.text.toString()
        // Text of only whitespace counts as empty: the field shows an error and takes focus, and
        // nothing is sent.
        if (body.isBlank()) {
            messageInput.error = getString(R.string.error_empty_message)
            messageInput.requestFocus()
            return
        }
        // Copied to locals so the null checks smart-cast these mutable properties.
        val event = eventId
        val thread = threadId
        when {
            event != null -> viewModel.sendToOrganizer(event, OrganizerMessageBody(body))
            // A missing messageId goes into ReplyBody as an empty string.
            thread != null -> viewModel.reply(thread, ReplyBody(messageId ?: "", body))
            else -> viewModel.sendFeedback(Feedback(body))
        }
    }

    companion object
}
