/*
 * Subclass of the city search dialog that inflates dialog_search_city when the parent returns no
 * view, and reads the optional "currentLocation" argument during onCreate. Once the view exists it
 * binds the title, search text and city list views, wires the close button and calls setupViews.
 * findViewById searches only rootView, so it returns null before onCreateView and after
 * onDestroyView. onDestroyView also clears the bound view fields, which a(finder) fills again on
 * the next view creation.
 */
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

import d.a.a.c.a_2;
import d.a.a.c.b_2;
import d.a.a.c.c_2;

public final class SearchCityDialogFragment_
    extends SearchCityDialogFragment
    implements a_2, b_2
{

    private View rootView;
    private final c_2 injector = new c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is restored after super.onCreate, so the swap lasts only for
        // this call.
        c_2 previous = c_2.a(injector);
        // currentLocation is set before super.onCreate runs, so the parent sees it from onCreate
        // on.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previous);
    }

    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_search_city, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Clearing these keeps the dialog from holding views of a destroyed layout; any code using
        // them after this sees null.
        titleView = null;
        searchEditText = null;
        listView = null;
    }

    private void injectDependencies(Bundle savedInstanceState) {
        c_2.a((b_2) this);
        loadLocationArgument();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after rootView is set, so the lookups in a(finder) search the inflated layout.
        injector.a((a_2) this);
    }

    public static SearchCityDialogFragment_$FragmentBuilder_ builder() {
        return new SearchCityDialogFragment_$FragmentBuilder_();
    }

    @Override
    public void a(a_2 finder) {
        titleView = ((TextView) finder.findViewById(R.id.title));
        searchEditText = ((EditText) finder.findViewById(R.id.searchText));
        listView = ((ListView) finder.findViewById(R.id.cityList));
        // The close button is optional in the layout; without it no click handler is set.
        View closeButton = finder.findViewById(R.id.closeButton);
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Clicks go to the parent's onButtonClicked.
                    SearchCityDialogFragment_ .this.onButtonClicked();
                }

            });
        }
        // Runs after every field is bound, so setupViews finds each one either set or null.
        setupViews();
    }

    private void loadLocationArgument() {
        Bundle arguments = getArguments();
        // Without arguments or the key, currentLocation keeps whatever value it already had.
        if ((arguments!= null)&&arguments.containsKey("currentLocation")) {
            currentLocation = ((Location) arguments.getParcelable("currentLocation"));
        }
    }

}
