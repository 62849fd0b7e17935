/*
 * Abstract data-binding base for a tickets screen. It holds typed views plus three nested bindings
 * for included layouts: the sign-in prompt, the toolbar and the zero state. It also declares two
 * nullable Boolean variables, isLoggedIn and isDataEmpty. A concrete subclass implements the two
 * setters and the rebind. Each getter returns the value last stored in its protected field.
 */
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMainTicketsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.RelativeLayout contentLayout;
    /**
     * Nested binding for an included layout, held like a view but with its own fields.
     */
    @NonNull
    public final LayoutSigninPromptBinding signinPrompt;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView emptyText;
    /**
     * Typed as a binding, not a Toolbar, so callers reach the toolbar's views through its fields.
     */
    @NonNull
    public final ToolbarFragmentTicketsBinding toolbar;
    @NonNull
    public final LayoutZerostateTicketsBinding zeroState;

    /**
     * Both stay null until their setters run, so callers may see null from the getters.
     */
    protected Boolean  mIsLoggedIn;
    protected Boolean  mIsDataEmpty;

    /**
     * Arguments are stored as passed; _localFieldCount goes to ViewDataBinding.
     */
    protected FragmentMainTicketsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.ProgressBar progressBar
        , android.widget.RelativeLayout contentLayout
        , LayoutSigninPromptBinding signinPrompt
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , android.widget.TextView emptyText
        , ToolbarFragmentTicketsBinding toolbar
        , LayoutZerostateTicketsBinding zeroState
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.signinPrompt = signinPrompt;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
        this.zeroState = zeroState;
    }
    /**
     * Implementations store the value in mIsLoggedIn and schedule a rebind.
     */
    public abstract void setIsLoggedIn(@Nullable Boolean isLoggedIn);
    @Nullable
    public Boolean getIsLoggedIn() {
        return mIsLoggedIn;
    }
    /**
     * Implementations store the value in mIsDataEmpty and schedule a rebind.
     */
    public abstract void setIsDataEmpty(@Nullable Boolean isDataEmpty);
    @Nullable
    public Boolean getIsDataEmpty() {
        return mIsDataEmpty;
    }

    @NonNull
    public static FragmentMainTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated overload; inflateInternal inflates the layout resource under root and returns
        // the binding cast to this type.
        return ViewDataBinding.<FragmentMainTicketsBinding>inflateInternal(inflater, 2131624067, root, attachToRoot, component);
    }
}
