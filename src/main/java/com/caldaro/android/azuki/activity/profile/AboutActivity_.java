/*
 * Supplies the layout and view wiring for AboutActivity. onCreate makes its own notifier current,
 * registers itself on it, runs the base onCreate, restores the previous notifier and then sets the
 * content view; every setContentView overload then notifies, which calls onViewChanged to look up
 * the list and run setupViews. It also sends request code 6 results to showResultToast, maps the
 * home button to navigateBack, and offers IntentBuilder_ to launch the screen.
 */
package com.caldaro.android.Azuki.Activity.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutActivity_ extends AboutActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Carries onViewChanged calls to this activity each time a content view is set.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private void injectExtras(Bundle savedInstanceState) {
        // The static register call attaches to whichever notifier is current, so it must run after
        // onCreate has swapped in injectionHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, final int result, final Intent data) {
        super.onActivityResult(requestCode, result, data);
        // Request code 6 is the one openMessageForm uses; other codes are left to the base class,
        // which has already seen them.
        switch (requestCode) {
            case 6:
                showResultToast(result, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Undoing the swap once super.onCreate returns sends later registrations to the notifier
        // that was current before.
        OnViewChangedNotifier.replaceNotifier(previousInjectionHelper);
        // Setting the content view last triggers onViewChanged, so the list is wired only after
        // the base onCreate has finished.
        setContentView(2131558454);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the view is in place, so any later content change reruns
        // the view lookup and setupViews.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                navigateBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // The list must be assigned before setupViews, which uses it directly.
        recyclerView = ((RecyclerView) finder.internalFindViewById(2131362580));
        setupViews();
    }

    public static class IntentBuilder_
            extends org.androidannotations.api.builder.ActivityIntentBuilder<AboutActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, AboutActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starts through the fragment if one is set, else through an activity context with the
            // stored options; a non-activity context falls back to startActivity, which drops the
            // request code so no result comes back.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
