/*
 * Adds view binding, click handling, intent-extra reading and saved-state handling on top of
 * OnboardingActivity. onCreate installs this activity's notifier while the base onCreate runs,
 * then sets the onboarding layout. Each setContentView override fires that notifier, which calls
 * onViewChanged to look up views, wire two click handlers and start observeViewModel. pendingTitle
 * and pendingBody are filled from the launch intent under the keys "userToken" and "userSecret",
 * then overwritten from saved state. IntentBuilder_ writes those same keys.
 */
package com.caldaro.android.Azuki.Activity.Onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caldaro.android.Azuki.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OnboardingActivity_
    extends OnboardingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate; it is triggered after every setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate so that registration in
        // init_ lands on this instance; the previous one is restored afterwards for any enclosing
        // component.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that pendingTitle and pendingBody are already set when the
        // base class's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored, but it notifies onViewChangedNotifier_ directly,
        // so view binding still happens here.
        setContentView(R.layout.activity_onboarding);
    }

    /**
     * Extras are read first and saved state second, so saved values win. For example, an extra
     * "userToken"=A plus a saved "userToken"=B leaves pendingTitle as B.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the current layout yields null here, which is why the listeners
        // below are attached only after null checks.
        headerView = hasViews.internalFindViewById(R.id.container);
        groupHint = ((TextView) hasViews.internalFindViewById(R.id.groupHint));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.titleText));
        followMoreText = ((TextView) hasViews.internalFindViewById(R.id.have_more_button));
        tagButton = ((ImageView) hasViews.internalFindViewById(R.id.tag_button));
        groupButton = ((ImageView) hasViews.internalFindViewById(R.id.group_button));
        permissionButton = ((ImageView) hasViews.internalFindViewById(R.id.permission_button));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        contentView = hasViews.internalFindViewById(R.id.fragmentContainer);
        TextView TitleText = this.titleText;
        if (TitleText != null) {
            TitleText.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OnboardingActivity_.this.moveNext();
                }

            });
        }
        TextView groupHint = this.groupHint;
        if (groupHint != null) {
            groupHint.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OnboardingActivity_.this.goBack();
                }

            });
        }
        // Runs last so that every view field above is assigned before the base class starts
        // observing.
        observeViewModel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the fields under the same keys that readIntentExtras and
        // restoreSavedInstanceState_ read, so a value survives recreation.
        outState.putString("userToken", pendingTitle);
        outState.putString("userSecret", pendingBody);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // A first launch has no saved bundle, so the values taken from the extras are kept.
        if (savedInstanceState == null) {
            return ;
        }
        // Bundle.getString returns null for an absent key, so a saved bundle without these keys
        // clears both fields.
        pendingTitle = savedInstanceState.getString("userToken");
        pendingBody = savedInstanceState.getString("userSecret");
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return ;
        }
        // Each key is checked separately, so an intent carrying only one extra leaves the other
        // field unchanged.
        if (extras_.containsKey("userToken")) {
            pendingTitle = extras_.getString("userToken");
        }
        if (extras_.containsKey("userSecret")) {
            pendingBody = extras_.getString("userSecret");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras when a newer intent replaces the current one, so pendingTitle and
        // pendingBody follow the latest intent.
        readIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches the whole activity content, so any view id in the inflated layout can be found.
        return findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, OnboardingActivity_.class);
        }

        public OnboardingActivity_.IntentBuilder_ setUserToken(String userToken) {
            super.extra("userToken", userToken);
            return this;
        }

        public OnboardingActivity_.IntentBuilder_ setUserSecret(String userSecret) {
            super.extra("userSecret", userSecret);
            return this;
        }

        /**
         * Starts the activity through the most specific launcher available: the fragment if one is
         * set, else the Activity context with lastOptions. Any other context falls back to a plain
         * start, which cannot deliver a result for requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
