/*
 * Subclass of MainTicketsFragment that binds its view fields and click handlers through the
 * AndroidAnnotations view-change notifier. onCreate makes the fragment's own notifier current, so
 * that injectDependencies registers this fragment as its listener and runs FragmentInjector.
 * onCreateView keeps the root view, and onViewCreated fires the notifier, which calls
 * onViewChanged to look up each view in that root and wire its listeners. onDestroyView clears the
 * root and the nine bound fields. FragmentBuilder_ creates instances that carry the builder's
 * arguments.
 */
package com.caldaro.android.azuki.tickets.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldaro.android.azuki.R;

import app.inject.FragmentInjector;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

public final class MainTicketsFragment_ extends MainTicketsFragment implements HasViews, OnViewChangedListener {
    /**
     * Notifier owned by this fragment; it is current only during onCreate and is fired from
     * onViewCreated, once the root view exists.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> injectedServices = new HashMap<>();
    private View rootView;

    /**
     * savedInstanceState is not read here. The static register call attaches this fragment to
     * whichever notifier is current, and onCreate has just made that injectionHelper.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        FragmentInjector.INSTANCE.inject(this);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Each lookup goes through internalFindViewById, so an id missing from the root leaves its
        // field null; the listener blocks below check for null before wiring.
        toolbar = (Toolbar) viewFinder.internalFindViewById(R.id.toolbar);
        titleText = (TextView) viewFinder.internalFindViewById(R.id.toolbarTitleText);
        scrollToTopButton = (TextView) viewFinder.internalFindViewById(R.id.toTopButton);
        swipeRefresh = (SwipeRefreshLayout) viewFinder.internalFindViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) viewFinder.internalFindViewById(R.id.recyclerView);
        emptyView = (ConstraintLayout) viewFinder.internalFindViewById(R.id.zerostateArea);
        emptyTitleView = (TextView) viewFinder.internalFindViewById(R.id.zerostateText);
        emptyMessageView = (TextView) viewFinder.internalFindViewById(R.id.zerostateButton);
        loadingView = (LinearLayout) viewFinder.internalFindViewById(R.id.signInPromptContainer);
        // The sign-in button and prompt text are kept only in locals for wiring click handlers, so
        // onDestroyView has nothing to clear for them.
        View signInButton = viewFinder.internalFindViewById(R.id.signInButton);
        View signInPromptText = viewFinder.internalFindViewById(R.id.tv_zerostate_signin);

        {
            View view = emptyMessageView;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        actionButtonClicked();
                    }
                });
            }
        }
        {
            View view = scrollToTopButton;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        scrollToTop();
                    }
                });
            }
        }

        if (signInButton != null) {
            signInButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    signIn();
                }
            });
        }

        if (signInPromptText != null) {
            signInPromptText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    navigateToMenu();
                }
            });
        }

        // Runs after all fields are bound, so initToolbar can use toolbar and titleText.
        initToolbar();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // rootView is null before onCreateView and after onDestroyView, so lookups made then
        // return null instead of throwing.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value handed back by replaceNotifier is restored after super.onCreate, so the swap covers both
        // injection and the superclass's onCreate.
        OnViewChangedNotifier previousInjectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectionHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence; fragment_main_tickets is inflated,
        // unattached to the container, only when the superclass returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main_tickets, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The fields are nulled after super.onDestroyView so the destroyed hierarchy is not held;
        // they are bound again on the next onViewCreated.
        super.onDestroyView();
        rootView = null;
        this.toolbar = null;
        this.titleText = null;
        this.scrollToTopButton = null;
        this.swipeRefresh = null;
        this.recyclerView = null;
        this.emptyView = null;
        this.emptyTitleView = null;
        this.emptyMessageView = null;
        this.loadingView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after super.onViewCreated, when rootView has already been set by
        // onCreateView, so the lookups in onViewChanged can find the views.
        injectionHelper.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MainTicketsFragment> {
        /**
         * Builds the subclass rather than MainTicketsFragment, so the bindings above apply to the
         * returned fragment.
         */
        public MainTicketsFragment build() {
            MainTicketsFragment_ fragment = new MainTicketsFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
