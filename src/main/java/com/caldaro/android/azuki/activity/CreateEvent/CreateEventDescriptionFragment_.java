/*
 * Subclass of CreateEventDescriptionFragment that reads the description argument, inflates the
 * layout and binds the description EditText. onCreate makes its own notifier current while it
 * registers the fragment and reads the arguments, then restores the previous notifier.
 * onViewCreated fires the notifier, which assigns descriptionEditText and then calls afterViews.
 */
package com.caldaro.android.Azuki.Activity.CreateEvent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.caldaro.android.Azuki.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateEventDescriptionFragment_
    extends CreateEventDescriptionFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (rootView == null)?null:rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // The fixed layout is inflated only when the superclass supplies no view.
            rootView = inflater.inflate(2130903136, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        descriptionEditText = null;
    }

    private void initInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read before the superclass onCreate, so description is already set before
        // any view callback runs.
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewInjector.notifyViewChanged(this);
    }

    public static CreateEventDescriptionFragment_$FragmentBuilder_ newBuilder() {
        return new CreateEventDescriptionFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        descriptionEditText = ((EditText) finder.internalFindViewById(R.id.descriptionEditText));
        // afterViews runs only after descriptionEditText has been assigned, and it sees null if
        // the layout lacks that id.
        afterViews();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // A missing Bundle or key leaves description at its current value; a key stored with a
        // null value sets it to null.
        if (args != null) {
            if (args.containsKey("description")) {
                description = args.getString("description");
            }
        }
    }

}
