/*
 * Fills the checkout registration form from the host activity's state and keeps the toolbar's
 * continue alert in step with whether the Checkout is valid. populate runs once the views are
 * bound. It attaches watchers and check listeners, copies the saved name and flags, shows or hides
 * the email, follow-organizer, form and consent views, then refreshes the toolbar. addFormFields
 * builds one view per Form2 schema field and passes each one the Checkout's formData map. The host
 * activity must implement RegistrationFragment$OnStartTransfersListener; onAttach enforces this.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.caldaro.android.Azuki.Model.Checkout;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.EventCheckout;
import com.caldaro.android.Azuki.Model.Form2;
import com.caldaro.android.azuki.data.models.Form2Field;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.R;

import timber.log.Timber;

import java.util.HashMap;

public class RegistrationFragment
    extends CheckoutFragment
{

    TextView headerText;
    EditText fullNameInput;
    TextView emailLabel;
    EditText emailInput;

    TextView nicknameText;
    CheckBox followOrganizerCheckBox;
    CheckBox anonymizedCheckBox;

    TextView consentText;

    TextView formLabel;
    ViewGroup formContainer;

    /**
     * Set in onAttach and cleared in onDetach; while it is null, updateContinueButton and
     * continueToTransfers do nothing.
     */
    RegistrationFragment$OnStartTransfersListener listener;

    // Called once the views have been bound
    void populate()
    {
        // fullNameInput, emailInput, emailLabel, formLabel, formContainer and consentText are used
        // without null checks, so the layout is assumed to contain them; only the two check boxes
        // and nicknameText may be absent.
        fullNameInput.addTextChangedListener(new RegistrationFragment$FullNameWatcher(this));

        emailInput.addTextChangedListener(new RegistrationFragment$EmailWatcher(this));

        if ( followOrganizerCheckBox != null )
        {
            followOrganizerCheckBox.setOnCheckedChangeListener(new RegistrationFragment$FollowOrganizerCheckedListener(this));
        }

        if ( anonymizedCheckBox != null )
        {
            anonymizedCheckBox.setOnCheckedChangeListener(new RegistrationFragment$AnonymizedCheckedListener(this));
        }

        Checkout checkout = checkoutActivity.getCheckoutObject();
        if ( checkout != null ) {
            // The watchers are already attached, so setting the saved name below fires the
            // full-name watcher just as typing would.
            String fullName = checkout.getFullName();
            if ( fullName != null )
                fullNameInput.setText(fullName);

            // The email field is offered only when the Checkout has no email; a null email and an
            // empty one both count as missing.
            if ( TextUtils.isEmpty(checkout.getEmail()))
            {
                emailLabel.setVisibility(View.VISIBLE);
                emailInput.setVisibility(View.VISIBLE);
            }
            else
            {
                emailLabel.setVisibility(View.GONE);
                emailInput.setVisibility(View.GONE);
            }

            if ( followOrganizerCheckBox != null )
                followOrganizerCheckBox.setChecked(checkout.isJoinPod());

            if ( anonymizedCheckBox != null )
                anonymizedCheckBox.setChecked(checkout.isAnonymized());

        }

        Event event = checkoutActivity.getEvent();
        // With no Pod the check box becomes INVISIBLE rather than GONE, so it keeps its space in
        // the layout. With no Event, its visibility stays as inflated.
        if ( event != null )
        {
            Pod pod = event.getPod();
            if ( pod == null )
            {
                if ( followOrganizerCheckBox != null )
                    followOrganizerCheckBox.setVisibility(View.INVISIBLE);
            }
            else
            {
                if ( followOrganizerCheckBox != null )
                {
                    followOrganizerCheckBox.setVisibility(View.VISIBLE);
                    followOrganizerCheckBox.setText(String.format(getString(R
                            .string.follow_pod), pod.getName()));
                }
            }
        }

        User me = checkoutActivity.getMe();
        if (me != null && nicknameText != null) {
            nicknameText.setText(me.getNickname());
        }

        EventCheckout eventCheckout = checkoutActivity.getEventCheckout();
        if (eventCheckout != null) {
            // With no Form2 the form section is hidden. Otherwise addFormFields appends views to
            // formContainer without removing any existing children.
            if ( eventCheckout.getForm2() == null )
            {
                formLabel.setVisibility(View.GONE);
                formContainer.setVisibility(View.GONE);
            }
            else
            {
                formLabel.setVisibility(View.VISIBLE);
                formContainer.setVisibility(View.VISIBLE);
                addFormFields();
            }
            // The consent text is shown only when split tickets are enabled on the EventCheckout.
            consentText.setVisibility( eventCheckout.isSplitTicketsEnabled() ? View.VISIBLE : View.GONE);
        }

        // Clears any toolbar message before updateContinueButton sets the alert state.
        toolbarListener.showToolbarMessage(View.GONE, "");
        updateContinueButton();
    }

    void addFormFields()
    {
        EventCheckout eventCheckout = checkoutActivity.getEventCheckout();
        // Returns without touching the Checkout when there is no EventCheckout or no Form2.
        if ( eventCheckout == null )
            return;

        Form2 form2 = eventCheckout.getForm2();
        if (form2 == null)
            return;

        // Records which form the answers belong to before any field view is built.
        Checkout checkout = checkoutActivity.getCheckoutObject();
        if ( checkout != null )
            checkout.setForm2Id(form2.getId());

        HashMap<Integer, Object> formData = null;
        if ( checkout != null )
            formData = checkout.getFormData();

        // A missing map is created and stored on the Checkout first, so every field view receives
        // the same map the Checkout holds. With no Checkout, the map is local to this call.
        if ( formData == null )
        {
            formData = new HashMap<>();
            if ( checkout != null )
                checkout.setFormData(formData);
        }

        // The loop below dereferences the schema, so getSchema is expected to return an array,
        // possibly an empty one.
        Form2Field[] fields = form2.getSchema();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if ( form2 != null )
            Timber.d("Checkout in Form2_id: %d", form2.getId());
        for (Form2Field field : fields) {
            View view = field.createView(getActivity(), formContainer, inflater, formData, new
                    RegistrationFragment$FormFieldChangeCallback(this));

            // A field whose createView returns null is skipped, so a schema entry may add no view
            // at all.
            if ( view != null )
                formContainer.addView(view);
        }
    }

    void updateContinueButton()
    {
        // Does nothing until onAttach sets listener. With no Checkout the alert is turned off.
        // Otherwise Checkout.isValid decides it, given the Form2 or null when there is no
        // EventCheckout, and the label is the continue action.
        if ( listener != null ) {
            Checkout checkout = checkoutActivity.getCheckoutObject();
            if (checkout == null) {
                toolbarListener.showToolbarAlert(false, "");
            } else {
                EventCheckout eventCheckout = checkoutActivity.getEventCheckout();
                toolbarListener.showToolbarAlert(checkout.isValid(eventCheckout != null ? eventCheckout.getForm2() : null), getString(R.string.action_continue));
            }
        }
    }

    @Override
    public void refresh() {

    }

    void continueToTransfers()
    {
        // The call is dropped silently while the fragment is detached.
        if ( listener != null )
            listener.startTransfers();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails at attach time with a message naming the activity, rather than with a bare
            // cast error later on.
            listener = (RegistrationFragment$OnStartTransfersListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnStartTransfersListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Released so that the fragment keeps no reference to the activity it has left.
        listener = null;
    }
}
