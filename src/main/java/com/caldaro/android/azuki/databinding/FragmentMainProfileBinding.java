/*
 * Abstract data-binding base for a profile screen. It exposes twenty-two view references, one of
 * which, b2bBanner, is a nested binding rather than a view. It also holds the nullable User
 * variable. A concrete subclass locates and casts the views, implements setUser and fills the text
 * views from the user. The static inflate factories create the concrete binding through
 * ViewDataBinding.
 */
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldaro.android.azuki.data.models.User;

public abstract class FragmentMainProfileBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView profileCard;
    @NonNull
    public final View divider;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    /**
     * A nested binding for an included layout; the subclass builds it from that layout's root
     * view, passing null when that view is absent from the bindings array.
     */
    @NonNull
    public final ViewProfileB2bBannerBinding b2bBanner;
    @NonNull
    public final android.widget.Button editButton;
    @NonNull
    public final android.widget.LinearLayout actionsLayout;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.RelativeLayout headerLayout;
    @NonNull
    public final android.widget.TextView nickname;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView avatarImageShape;
    @NonNull
    public final android.widget.LinearLayout listLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final android.widget.Button logoutButton;
    /**
     * An app-defined view type, held like any other view reference.
     */
    @NonNull
    public final com.caldaro.android.azuki.signin.options.SnsLinkConfirmationBanner snsBanner;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView email;
    @NonNull
    public final android.widget.TextView website;

    /**
     * Null until setUser stores a value, and the subclass reads it when rebinding.
     */
    protected User  mUser;

    /**
     * Each argument is stored as given; _localFieldCount is forwarded to ViewDataBinding.
     */
    protected FragmentMainProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView profileCard
        , View divider
        , android.widget.ImageView avatarImage
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , ViewProfileB2bBannerBinding b2bBanner
        , android.widget.Button editButton
        , android.widget.LinearLayout actionsLayout
        , android.widget.TextView statusText
        , android.widget.TextView description
        , android.widget.RelativeLayout headerLayout
        , android.widget.TextView nickname
        , com.google.android.material.imageview.ShapeableImageView avatarImageShape
        , android.widget.LinearLayout listLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.ProgressBar progressBar
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.Button logoutButton
        , com.caldaro.android.azuki.signin.options.SnsLinkConfirmationBanner snsBanner
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , android.widget.TextView email
        , android.widget.TextView website
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileCard = profileCard;
        this.divider = divider;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.b2bBanner = b2bBanner;
        this.editButton = editButton;
        this.actionsLayout = actionsLayout;
        this.statusText = statusText;
        this.description = description;
        this.headerLayout = headerLayout;
        this.nickname = nickname;
        this.avatarImageShape = avatarImageShape;
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.logoutButton = logoutButton;
        this.snsBanner = snsBanner;
        this.refreshLayout = refreshLayout;
        this.email = email;
        this.website = website;
    }
    /**
     * Implementations store the user in mUser and schedule a rebind of the text views.
     */
    public abstract void setUser(@Nullable User user);
    @Nullable
    public User getUser() {
        return mUser;
    }

    @NonNull
    public static FragmentMainProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated overload; inflateInternal inflates the layout resource under root and returns
        // the binding cast to this type.
        return ViewDataBinding.<FragmentMainProfileBinding>inflateInternal(inflater, 2131624065, root, attachToRoot, component);
    }
}
