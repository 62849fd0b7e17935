/*
 * Wraps DatePickerDialog in a DialogFragment: newInstance stores the starting day and the listener
 * on the fragment, and onCreateDialog builds the dialog from them.
 */
package com.caldaro.android.azuki.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * A date picker dialog that opens on the given day and hands the chosen date to the listener
 * (the survey form's date fields).
 */
public class DatePickerFragment extends DialogFragment {
    /**
     * These are kept only in fields, not in the arguments bundle, so a fragment re-created by the
     * framework has null here and opens on today.
     */
    private Calendar calendar;
    private DatePickerDialog.OnDateSetListener listener;

    public static DatePickerFragment newInstance(Calendar calendar, DatePickerDialog.OnDateSetListener listener) {
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.calendar = calendar;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar day = calendar != null ? calendar : Calendar.getInstance();
        // Calendar.MONTH is zero-based, as the dialog's month is, so March passes straight through
        // as 2.
        return new DatePickerDialog(requireContext(), listener, day.get(Calendar.YEAR),
                day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }
}
