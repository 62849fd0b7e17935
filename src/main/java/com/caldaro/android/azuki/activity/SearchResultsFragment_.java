/*
 * Subclass of SearchResultsFragment that performs its setup through AndroidAnnotations. onCreate
 * registers with a notifier and restores hasCloseButton from the arguments and both flags from
 * saved state. onCreateView inflates the results layout when the parent supplies none, and
 * onViewCreated then runs onViewChanged, which binds the views, attaches the scroll-to-top, back
 * and search-input handlers and calls setupViews. hasCloseButton and isWaitingResult survive
 * recreation through the saved state, and FragmentBuilder_ builds instances with the close-button
 * flag in their arguments.
 */
package com.caldaro.android.Azuki.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldaro.android.Azuki.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchResultsFragment_
    extends com.caldaro.android.Azuki.Activity.SearchResultsFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper_ = new OnViewChangedNotifier();
    private View rootView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap routes the registration in init_ to injectionHelper_; the notifier that was
        // current before is restored after super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the parent returns no view, and it is not attached
        // here.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_search_results, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Only view references are cleared; items and the adapter in the parent stay, and are
        // reused when the view is recreated.
        super.onDestroyView();
        rootView_ = null;
        backButton = null;
        searchInput = null;
        swipeRefresh = null;
        recyclerView = null;
        scrollToTopView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectionHelper_.notifyViewChanged(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both flags are written on every save, so restoreState can read them back
        // unconditionally.
        outState.putBoolean("hasCloseButton", hasCloseButton);
        outState.putBoolean("isWaitingResult", isWaitingResult);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (rootView_ == null)? null : rootView_.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreCloseButtonArg();
        // restoreState runs after restoreCloseButtonArg, so on recreation a saved hasCloseButton
        // overrides the argument.
        restoreState(savedInstanceState);
    }

    private void restoreCloseButtonArg() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("hasCloseButton")) {
                hasCloseButton = args_.getBoolean("hasCloseButton");
            }
        }
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // getBoolean yields false for a key missing from the bundle.
            hasCloseButton = savedInstanceState.getBoolean("hasCloseButton");
            isWaitingResult = savedInstanceState.getBoolean("isWaitingResult");
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.backButton = (ImageView) hasViews.internalFindViewById(2131362029);
        this.searchInput = (EditText) hasViews.internalFindViewById(2131362549);
        swipeRefresh = (SwipeRefreshLayout) hasViews.internalFindViewById(2131362626);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(2131362169);
        RecyclerView eventsResults = (RecyclerView) hasViews.internalFindViewById(2131362840);
        TextView scrollToTopText = (TextView) hasViews.internalFindViewById(2131362699);
        // The text view serves as scrollToTopView, whose visibility the parent's scroll listener
        // toggles.
        scrollToTopView = scrollToTopText;
        if (scrollToTopText != null) {
            scrollToTopText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchResultsFragment_.this.scrollToTop();
                }
            });
        }
        ImageView backButton = this.backButton;
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchResultsFragment_.this.onBackClicked();
                }
            });
        }
        EditText searchInput = this.searchInput;
        if (searchInput != null) {
            searchInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchResultsFragment_.this.clearResults();
                }
            });
        }
        // Called last so the parent's setupViews works on bound views.
        setupViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder< SearchResultsFragment_.FragmentBuilder_, SearchResultsFragment >
    {

        /**
         * Stores the flag that restoreCloseButtonArg reads back; without this call hasCloseButton
         * stays false and setupViews hides the back button.
         */
        public FragmentBuilder_ withCloseButton(boolean withCloseButton) {
            args.putBoolean("hasCloseButton", withCloseButton);
            return this;
        }

        public SearchResultsFragment build() {
            SearchResultsFragment_ fragment_ = new SearchResultsFragment_();
            // The builder's args, including any close-button flag, become the fragment arguments
            // read in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
