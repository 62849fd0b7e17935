/*
 * Lets the user change their account email. setupViews keeps the input disabled until the user
 * record loads, shows the current address or a placeholder text, and sends the keyboard Done
 * action to submitEmail. submitEmail checks the entry locally, then drives the update through the
 * same user LiveData, with the submitting flag telling the request phase from the result phase.
 */
package com.caldaro.android.Azuki.Activity.profile;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.Azuki.Controller.CaldaroException;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.view.model.LiveDataModel;
import com.caldaro.android.azuki.viewmodel.MeViewModel;

public class ChangeEmailActivity extends BaseActivity {
	TextView emailText;

	EditText emailInput;

	/**
	 * True from the moment an update is requested until its result is handled; it blocks new
	 * submits and selects the observer's branch.
	 */
	private boolean submitting = false;

	/**
	 * Set once the user loads; submitEmail returns at once while it is null.
	 */
	User user;

	void setupViews(){
		emailInput.setEnabled(false);
		final MeViewModel viewModel = ViewModelProviders.of(this).get(MeViewModel.class);
		viewModel.get().observe(this, new Observer<LiveDataModel<User>>() {
			@Override
			public void onChanged(LiveDataModel<User> userLiveDataModel) {
				if (userLiveDataModel != null && userLiveDataModel.value != null) {
					user = userLiveDataModel.value;
					if (user.getEmail() == null) {
						emailText.setText(2131886312);
					} else {
						emailText.setText(String.format(getString(2131886313), user.getEmail()));
					}
					// Removing the observer after the first loaded value keeps later user values
					// from rewriting the text or toggling the input.
					viewModel.get().removeObserver(this);
					emailInput.setEnabled(true);
				}
			}
		});

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle(2131886225);

		emailInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_DONE){
					submitEmail();
					return true;
				}
				return false;
			}
		});
	}

	void submitEmail() {
		if(user == null || submitting) return;
		String email = emailInput.getText().toString();
		// An empty entry gets the same error as a malformed one; an entry equal to the current
		// email is rejected before the pattern check.
		if ( email != null && !TextUtils.isEmpty(email) ) {
			if ( user.getEmail()!=null && user.getEmail().equals(email) ) {
				emailInput.setError(getString(2131886546));
				return;
			}
			if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
				emailInput.setError(getString(2131886559));
				return;
			}
			final MeViewModel viewModel = ViewModelProviders.of(this).get(MeViewModel.class);
			viewModel.get().observe(this, new Observer<LiveDataModel<User>>() {
				@Override
				public void onChanged(LiveDataModel<User> userLiveDataModel) {
					// The first callback starts the update and sets submitting; the next is taken
					// as its outcome: an error keeps the screen open with the error's message, or
					// a dedicated one for code 4090, while success toasts and finishes.
					if (submitting) {
						String msg = getString(2131886547);
						boolean finish = true;
						if (userLiveDataModel.error != null) {
							msg = userLiveDataModel.error.getLocalizedMessage();
							if (userLiveDataModel.error instanceof CaldaroException) {
								CaldaroException e = ((CaldaroException) userLiveDataModel.error);
								if (4090 == e.getErrorCode()) {
									msg = getString(2131886546);
								}
							}
							finish = false;
						}
						Toast.makeText(ChangeEmailActivity.this, msg, Toast.LENGTH_SHORT).show();
						viewModel.get().removeObserver(this);
						if (finish) finish();
						// Cleared last so a failed attempt can be submitted again.
						submitting = false;
					} else {
						submitting = true;
						viewModel.updateEmail(emailInput.getText().toString());
					}
				}
			});
		} else {
			emailInput.setError(getString(2131886559));
		}
	}

	void navigateBack() {
		super.onBackPressed();
	}

}
