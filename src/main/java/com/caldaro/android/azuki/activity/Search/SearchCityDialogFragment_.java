package com.caldaro.android.Azuki.Activity.Search;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caldaro.android.Azuki.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The class to instantiate. It binds the title, search field, city list and close button, and
 * reads an optional current location.
 */
public final class SearchCityDialogFragment_
    extends SearchCityDialogFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        // The location is read before super.onCreate, so currentLocation is set before views are
        // set up.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists and after it is destroyed.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflates dialog_search_city only when the parent class supplies no view.
            rootView = inflater.inflate(R.layout.dialog_search_city, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Every bound view is cleared with the root, so none outlives it.
        titleView = null;
        searchEditText = null;
        listView = null;
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        loadLocationArgument();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyViewChanged((HasViews) this);
    }

    public static SearchCityDialogFragment_$FragmentBuilder_ builder() {
        return new SearchCityDialogFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        titleView = ((TextView) finder.internalFindViewById(R.id.title));
        searchEditText = ((EditText) finder.internalFindViewById(R.id.searchText));
        listView = ((ListView) finder.internalFindViewById(R.id.cityList));
        View closeButton = finder.internalFindViewById(R.id.closeButton);
        // The close button is optional; without it no click handler is set.
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchCityDialogFragment_ .this.onButtonClicked();
                }

            });
        }
        // setupViews runs only after all views and the close handler are bound.
        setupViews();
    }

    private void loadLocationArgument() {
        Bundle arguments = getArguments();
        // Without a "currentLocation" key, currentLocation keeps its previous value.
        if ((arguments!= null)&&arguments.containsKey("currentLocation")) {
            currentLocation = ((Location) arguments.getParcelable("currentLocation"));
        }
    }

}
