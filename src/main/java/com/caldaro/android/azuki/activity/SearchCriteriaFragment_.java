/*
 * Subclass of SearchCriteriaFragment that supplies its view and wiring through AndroidAnnotations.
 * onCreate registers this fragment with a notifier and copies the "showing" argument into
 * restoring. onCreateView inflates the search-criteria layout unless the parent already returned a
 * view, and onViewCreated then triggers onViewChanged. onViewChanged looks up the child views by
 * id, attaches click handlers that route to dismissSearch or submitSearch, and calls setupViews
 * last. onDestroyView drops every view reference, and FragmentBuilder_ creates instances with its
 * argument bundle.
 */
package com.caldaro.android.Azuki.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldaro.android.Azuki.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchCriteriaFragment_
    extends com.caldaro.android.Azuki.Activity.SearchCriteriaFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during onCreate; calling notifyViewChanged on it in
     * onViewCreated is what runs onViewChanged.
     */
    private final OnViewChangedNotifier injectionHelper_ = new OnViewChangedNotifier();
    /**
     * Root of the inflated layout; internalFindViewById searches under it and returns null once
     * onDestroyView clears it.
     */
    private View rootView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier as the current one so the registration in init_ lands
        // in injectionHelper_; whatever notifier was current before is restored after
        // super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is kept if it returns one; the layout is inflated only when it returns
        // null, with attachToRoot false so the fragment manager does the attaching.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_search_criteria, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
        iconView = null;
        keywordEditText = null;
        locationEditText = null;
        dateRangeText = null;
        dateRangeContainer = null;
        dateRangeBackground = null;
        dividerView = null;
        headerText = null;
        resultsList = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectionHelper_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so the lookups in onViewChanged
        // leave their fields null in those states.
        return (rootView_ == null)? null : rootView_.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreArguments();
    }

    private void restoreArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // The flag is only overwritten when the key is present; otherwise restoring keeps its
            // current value.
            if (args_.containsKey("showing")) {
                restoring = args_.getBoolean("showing");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is not under rootView_, so fields can be null and the
        // listener blocks below check before attaching.
        iconView = (ImageView) hasViews.internalFindViewById(2131362029);
        keywordEditText = (EditText) hasViews.internalFindViewById(2131362549);
        locationEditText = (EditText) hasViews.internalFindViewById(2131362552);
        dateRangeText = (TextView) hasViews.internalFindViewById(2131362547);
        dateRangeContainer = hasViews.internalFindViewById(2131362075);
        dateRangeBackground = hasViews.internalFindViewById(2131362074);
        dividerView = hasViews.internalFindViewById(2131362320);
        headerText = (TextView) hasViews.internalFindViewById(2131362231);
        resultsList = (ListView) hasViews.internalFindViewById(2131362504);
        View searchButton = hasViews.internalFindViewById(2131362741);
        View clearButton = hasViews.internalFindViewById(2131362731);
        View applyButton = hasViews.internalFindViewById(2131362743);
        // Copies the field to a local so the null check and the listener attachment use the same
        // reference.
        ImageView iconView = this.iconView;
        if (iconView != null) {
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchCriteriaFragment_.this.dismissSearch();
                }
            });
        }
        if (searchButton != null) {
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchCriteriaFragment_.this.submitSearch();
                }
            });
        }
        // The clear button dismisses the search, the same action as the icon, rather than
        // resetting the fields.
        if (clearButton != null) {
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchCriteriaFragment_.this.dismissSearch();
                }
            });
        }
        if (applyButton != null) {
            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchCriteriaFragment_.this.submitSearch();
                }
            });
        }
        // Runs last so setupViews sees every field assigned and every click handler attached.
        setupViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder< SearchCriteriaFragment_.FragmentBuilder_, SearchCriteriaFragment >
    {

        /**
         * The builder's args bundle becomes the fragment arguments, which restoreArguments reads
         * back in onCreate.
         */
        public SearchCriteriaFragment build() {
            SearchCriteriaFragment_ fragment_ = new SearchCriteriaFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
