/*
 * Lets the user replace their account email. onCreate binds the form to ChangeEmailViewModel,
 * keeps the input disabled until MeViewModel delivers the current user, and stores that user for
 * submitEmail. The done key runs submitEmail, which checks the typed address locally and only then
 * asks the view model to send it. The view model's result either closes the screen with a toast or
 * shows the error as a toast and leaves the form open.
 */
package com.caldaro.android.azuki.profile.settings.view

import android.os.Bundle
import android.util.Patterns
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.base.BaseActivity
import com.caldaro.android.azuki.data.controller.CaldaroException
import com.caldaro.android.azuki.data.models.User
import com.caldaro.android.azuki.databinding.ActivityChangeEmailBinding
import com.caldaro.android.azuki.profile.settings.viewmodel.ChangeEmailViewModel
import com.caldaro.android.azuki.viewmodel.MeViewModel

/**
 * Change email, reached from Settings: shows the current address, takes a new one (sent on the
 * keyboard's done action) and closes once the server has taken it.
 */
class ChangeEmailActivity : BaseActivity() {

    private lateinit var binding: ActivityChangeEmailBinding
    private val viewModel: ChangeEmailViewModel by viewModels()
    private var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeEmailBinding.inflate(layoutInflater)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setContentView(binding.root)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.account_change_email_address)
        }
        // Editing waits for the current user, whose address a new one is checked against.
        binding.emailInput.isEnabled = false
        ViewModelProvider(this).get(MeViewModel::class.java).get().observe(this) { model ->
            val current = model?.value ?: return@observe
            user = current
            binding.label.text = current.email?.let { getString(R.string.change_email_current, it) }
                ?: getString(R.string.change_email_none)
            binding.emailInput.isEnabled = true
        }
        // Returning true consumes only the done action; other editor actions fall through to the
        // default handling.
        binding.emailInput.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) submitEmail() }
        }
        viewModel.result.observe(this) { model ->
            val error = model.error
            // Any result without an error counts as success.
            if (error == null) {
                Toast.makeText(this, R.string.change_email_sent, Toast.LENGTH_SHORT).show()
                finish()
            } else {
                // 4090: the address is already taken, told as for the current address.
                val message = if (error is CaldaroException && error.errorCode == 4090) getString(R.string.change_email_same)
                    else error.localizedMessage
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun submitEmail() {
        // Nothing happens before the current user has arrived.
        val current = user ?: return
        val email = viewModel.observer.email.orEmpty()
        when {
            email == current.email -> binding.emailInput.error = getString(R.string.change_email_same)
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> binding.emailInput.error = getString(R.string.change_email_invalid)
            else -> viewModel.submit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
