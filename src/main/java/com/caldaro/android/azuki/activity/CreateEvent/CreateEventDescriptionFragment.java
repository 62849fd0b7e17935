/*
 * Keeps the description string and its EditText in step and reports each edit to the attached
 * activity. afterViews() must run after the field is bound. It first fills in any starting
 * description and only then adds the watcher, so the initial setText is not reported back. Between
 * onAttach and onDetach the activity receives every change. Outside that window, edits still
 * update description but reach no one.
 */
package com.caldaro.android.Azuki.Activity.CreateEvent;

import android.app.Activity;
import android.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * The draft event's description page: the "description" argument is shown in the field, and each
 * edit goes to the host (OnEventDescriptionUpdatedListener). CreateEventDescriptionFragment_
 * binds the field and the argument and calls afterViews.
 */
public class CreateEventDescriptionFragment extends Fragment {

    public interface OnEventDescriptionUpdatedListener {
        void setDescription(String description);
    }

    String description;

    EditText descriptionEditText;

    private OnEventDescriptionUpdatedListener listener;

    void afterViews() {
        // Returns early when the field is not bound, so no watcher is added and no initial text is
        // set.
        if (descriptionEditText == null) {
            return;
        }
        // A null description leaves whatever text the field already has.
        if (description != null) {
            descriptionEditText.setText(description);
        }
        descriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // toString copies the text out of the Editable, so later edits do not change the
                // stored value.
                description = s.toString();
                if (listener != null) {
                    listener.setDescription(description);
                }
            }
        });
    }

    /**
     * The host activity must implement OnEventDescriptionUpdatedListener, or attaching fails with
     * ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (OnEventDescriptionUpdatedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnEventDescriptionUpdatedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that edits made after detaching do not call into the activity.
        listener = null;
    }
}
