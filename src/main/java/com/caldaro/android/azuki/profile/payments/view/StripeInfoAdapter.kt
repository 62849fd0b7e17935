/*
 * Shows a single optional information row whose provider name becomes a tappable link. The screen
 * toggles visible to add or remove the row. When the row is bound, the provider name is found
 * inside the text and styled, and a tap opens the configured URL in a viewer.
 */
package com.caldaro.android.azuki.profile.payments.view

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldaro.android.azuki.R

class StripeInfoAdapter : RecyclerView.Adapter<StripeInfoAdapter.ViewHolder>() {

    /**
     * Notifying only on a real change keeps RecyclerView's count in step with getItemCount; a
     * repeated insert for a row already shown would corrupt its positions.
     */
    var visible = false
        set(value) {
            if (field != value) {
                field = value
                if (value) notifyItemInserted(0)
                else notifyItemRemoved(0)
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater.inflate(R.layout.list_item_stripe_info, parent, false) as TextView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount(): Int {
        // The row always sits at position 0, which matches the notifications in the setter.
        return if (visible) 1 else 0
    }

    class ViewHolder(
        private val textView: TextView,
    ) : RecyclerView.ViewHolder(textView) {

        fun bind() {
            textView.run {
                val context = context
                val text = context.getString(R.string.manage_payments_stripe_info)
                val url = context.getString(R.string.manage_payments_stripe_link)
                val spannable = SpannableString(text).apply {
                    val str = context.getString(R.string.stripe_name_text)
                    // When the name is missing from the text, the plain text is set and bind
                    // returns at once. This return is non-local, which the inline run allows. For
                    // example, with the text "see link" and the name "link", start is 4 and end is
                    // 8.
                    val start = text.indexOf(str).takeIf { it != -1 } ?: run {
                        textView.text = text
                        return
                    }
                    val end = start + str.length
                    val colorId = R.color.azuki_blue_2
                    // With SPAN_EXCLUSIVE_EXCLUSIVE, text added at either edge of the name does
                    // not take on the link styling.
                    setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // ACTION_VIEW hands the URL to whichever app handles it.
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // The colour resource is resolved on each draw, so it follows the
                            // current theme's resources.
                            ds.color = context.getColor(colorId)
                            ds.isUnderlineText = false  // <-- disable underline
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                textView.text = spannable
                // Without LinkMovementMethod the TextView passes taps on and the ClickableSpan
                // never receives onClick.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
