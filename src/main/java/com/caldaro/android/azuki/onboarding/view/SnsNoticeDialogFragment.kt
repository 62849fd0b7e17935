/*
 * Shows a notice dialog whose action text depends on a Type stored in the arguments bundle under
 * "notice_code", which newInstance fills in. Once the view exists, onViewCreated sets that text
 * and wires two click handlers. One opens the "signin" web address through an ACTION_VIEW intent,
 * and the other closes the dialog. The binding is held only between onCreateView and
 * onDestroyView.
 */
package com.caldaro.android.azuki.onboarding.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.caldaro.android.azuki.CaldaroWeb
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.FragmentSnsNoticeDialogBinding

public class SnsNoticeDialogFragment : DialogFragment() {
    public enum class Type {
        FACEBOOK,
        TWITTER
    }

    /**
     * Non-null only while the view exists. It is cleared in onDestroyView so the fragment does not
     * keep the old view hierarchy alive.
     */
    private var _binding: FragmentSnsNoticeDialogBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so only view-lifecycle code may
     * use it.
     */
    public val binding: FragmentSnsNoticeDialogBinding get() = _binding!!

    private fun setupSignInButton() {
        binding.titleText.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    CaldaroWeb.buildWebUri("signin", true)
                )
            )
        }
    }

    private fun setupDismissButton() {
        binding.messageText.setOnClickListener { dismiss() }
    }

    private fun setNoticeText() {
        // requireArguments throws if the fragment was created without arguments, which happens
        // when newInstance is bypassed.
        val noticeCode = BundleCompat.getSerializable(requireArguments(), "notice_code", Type::class.java)
        // Any value other than FACEBOOK, including a missing entry, falls through to the Twitter
        // text.
        val text = when(noticeCode) {
            Type.FACEBOOK -> R.string.sns_notice_action_facebook_text
            else -> R.string.sns_notice_action_twitter_text
        }

        binding.actionText.setText(text)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSnsNoticeDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setNoticeText()
        setupSignInButton()
        setupDismissButton()
    }

    public companion object {
        @JvmStatic
        public fun newInstance(type: Type): SnsNoticeDialogFragment {
            return SnsNoticeDialogFragment().also {
                it.arguments = bundleOf("notice_code" to type)
            }
        }
    }
}
