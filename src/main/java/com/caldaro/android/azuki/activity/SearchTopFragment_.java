/*
 * Binds SearchTopFragment to its layout, arguments and saved state through the AndroidAnnotations
 * view-notifier API. In onCreate it registers itself as listener and reads hasCloseButton and
 * showZerostateView from the arguments, then from any saved state. onCreateView inflates the
 * layout, and onViewCreated triggers onViewChanged, which looks up the four views, attaches click
 * handlers and calls setupViews. onDestroyView nulls the view fields so the fragment holds no
 * views once its view is gone, and FragmentBuilder_ creates instances carrying those arguments.
 */
package com.caldaro.android.Azuki.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldaro.android.Azuki.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchTopFragment_ extends SearchTopFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so
        // registerOnViewChangedListener attaches this fragment to its own notifier; the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the superclass returns no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(2131558546, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.closeButton = null;
        this.searchEditText = null;
        this.swipeRefresh = null;
        this.recyclerView = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys as the arguments, so restoreFromSavedInstanceState_ reads them
        // back.
        outState.putBoolean("hasCloseButton", hasCloseButton);
        outState.putBoolean("showSearchZerostateView", showZerostateView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        // Runs after injectExtras_, so saved values override the arguments; a missing saved key
        // reads as false.
        restoreFromSavedInstanceState_(savedInstanceState);
    }

    private void injectExtras_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("hasCloseButton")) {
                hasCloseButton = args.getBoolean("hasCloseButton");
            }
            if (args.containsKey("showSearchZerostateView")) {
                showZerostateView = args.getBoolean("showSearchZerostateView");
            }
        }
    }

    private void restoreFromSavedInstanceState_(Bundle saved) {
        if (saved == null) {
            return;
        }
        hasCloseButton = saved.getBoolean("hasCloseButton");
        showZerostateView = saved.getBoolean("showSearchZerostateView");
    }

    public static class FragmentBuilder_ extends org.androidannotations.api.builder.FragmentBuilder<SearchTopFragment_.FragmentBuilder_, SearchTopFragment> {

        public FragmentBuilder_ withCloseButton(boolean hasCloseButton) {
            args.putBoolean("hasCloseButton", hasCloseButton);
            return this;
        }

        public FragmentBuilder_ withSearchZerostateView(boolean showSearchZerostateView) {
            args.putBoolean("showSearchZerostateView", showSearchZerostateView);
            return this;
        }

        /**
         * Builds the subclass rather than the base class, so the argument injection and view
         * binding above take effect.
         */
        public SearchTopFragment build() {
            SearchTopFragment_ fragment_ = new SearchTopFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can yield null if the id is not in the layout, which is why the listeners
        // below are attached only to views that were found.
        this.closeButton = (TextView) hasViews.internalFindViewById(R.id.button_search_close);
        this.searchEditText = (EditText) hasViews.internalFindViewById(R.id.searchEditText);
        this.swipeRefresh = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh_search);
        this.recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerview_tags);
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onCloseClicked();
                }
            });
        }
        if (searchEditText != null) {
            searchEditText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSearchClicked();
                }
            });
        }
        // setupViews runs only after all four fields are assigned, because it dereferences them.
        setupViews();
    }
}
