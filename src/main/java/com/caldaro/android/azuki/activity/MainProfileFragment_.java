/*
 * Extends MainProfileFragment to bind its views by id, attach the two log buttons and start its
 * data observers once the view exists. onCreate brackets the parent's onCreate with c_2 calls, and
 * onCreateView falls back to a fixed layout. s fills every view field through j before calling
 * observeData, which needs swipeRefresh already set. onDestroyView clears the same fields, so a
 * later s call binds to the new view.
 */
package com.caldaro.android.Azuki.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import k.a.a.d.a_2;
import k.a.a.d.b_2;

public final class MainProfileFragment_
        extends MainProfileFragment
        implements a_2, b_2 {

    private final k.a.a.d.c_2 onViewChangedNotifier_ = new k.a.a.d.c_2();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // inject and super.onCreate run between the two c_2.c calls. The value returned by the
        // first is handed to the second after the parent has finished.
        k.a.a.d.c_2 previousNotifier = k.a.a.d.c_2.c(this.onViewChangedNotifier_);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        k.a.a.d.c_2.c(previousNotifier);
    }

    private void inject(Bundle savedInstanceState) {
        k.a.a.d.c_2.b(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used when it returns one. Otherwise the fixed layout is inflated
        // without being attached to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(2131558542, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.a(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every field that s assigns is cleared here so no reference to the destroyed hierarchy
        // outlives it. refreshViews relies on avatarImage being null afterwards to skip its work.
        this.contentView_ = null;
        coverImage = null;
        avatarImage = null;
        nicknameView = null;
        emailView = null;
        uriView = null;
        descriptionView = null;
        recyclerView = null;
        chineseNotice = null;
        firstButton = null;
        secondButton = null;
        logView = null;
        swipeRefresh = null;
    }

    @Override
    public <T extends View> T j(int id) {
        // Yields null when there is no current view, so lookups in s made outside the view
        // lifecycle leave every field null.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    public static class FragmentBuilder_ extends k.a.a.b.c_2<FragmentBuilder_, MainProfileFragment> {

        /**
         * Always returns this subclass, with the builder's a bundle as arguments, so the view
         * binding in this class takes effect.
         */
        public MainProfileFragment a() {
            MainProfileFragment_ fragment_ = new MainProfileFragment_();
            fragment_.setArguments(a);
            return fragment_;
        }
    }

    @Override
    public void s(a_2 hasViews) {
        // Any lookup returns null when the layout lacks that id; only the two buttons are checked
        // before use here.
        coverImage = (SimpleDraweeView) hasViews.j(com.caldaro.android.Azuki.R.id.cover_image);
        avatarImage = (SimpleDraweeView) hasViews.j(com.caldaro.android.Azuki.R.id.avatar_image);
        nicknameView = (TextView) hasViews.j(com.caldaro.android.Azuki.R.id.nickname);
        emailView = (TextView) hasViews.j(com.caldaro.android.Azuki.R.id.email);
        uriView = (TextView) hasViews.j(com.caldaro.android.Azuki.R.id.uri);
        descriptionView = (TextView) hasViews.j(com.caldaro.android.Azuki.R.id.description);
        recyclerView = (RecyclerView) hasViews.j(com.caldaro.android.Azuki.R.id.recycler_view);
        chineseNotice = (TextView) hasViews.j(com.caldaro.android.Azuki.R.id.chinese_notice);
        firstButton = (Button) hasViews.j(com.caldaro.android.Azuki.R.id.first_button);
        secondButton = (Button) hasViews.j(com.caldaro.android.Azuki.R.id.second_button);
        logView = (TextView) hasViews.j(com.caldaro.android.Azuki.R.id.log_view);
        ProgressBar progressBar = (ProgressBar) hasViews.j(2131362490);
        swipeRefresh = (SwipeRefreshLayout) hasViews.j(com.caldaro.android.Azuki.R.id.swipeRefresh);
        if (firstButton != null) {
            firstButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    showLog();
                }
            });
        }
        if (secondButton != null) {
            secondButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clearLog();
                }
            });
        }
        // Called last because observeData configures swipeRefresh, and the refreshViews it
        // triggers writes into the header views. All of these must be assigned first.
        observeData();
    }

}
