/*
 * Supplies the layout, menu and view wiring for ChangeEmailActivity. onCreate makes its own
 * notifier current, registers itself, runs the base onCreate, restores the previous notifier and
 * sets the content view, which notifies and lands in onViewChanged to bind the two views and run
 * setupViews. The options menu offers a submit item alongside the home button, and IntentBuilder_
 * launches the screen.
 */
package com.caldaro.android.Azuki.Activity.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangeEmailActivity_ extends ChangeEmailActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Carries onViewChanged calls to this activity whenever a content view is set.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private void injectExtras(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, so it must follow the swap in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier after super.onCreate sends later registrations back to
        // it.
        OnViewChangedNotifier.replaceNotifier(previousInjectionHelper);
        // Setting the content view last is what triggers view binding and setupViews.
        setContentView(2131558429);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the view is in place, so a later content change rebinds the
        // views and reruns setupViews.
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
            // A menu item from the inflated menu submits just as the keyboard Done action does.
            case 2131362338:
                submitEmail();
                return true;
            case android.R.id.home:
                navigateBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        emailText = ((TextView) finder.internalFindViewById(2131362140));
        emailInput = ((EditText) finder.internalFindViewById(2131362141));
        // Both views must be bound first, because setupViews disables the input and later fills
        // the text straight away.
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Inflates the screen's menu, whose submit item is handled in onOptionsItemSelected.
        menuInflater.inflate(2131623937, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public static class IntentBuilder_
            extends org.androidannotations.api.builder.ActivityIntentBuilder<ChangeEmailActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ChangeEmailActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Uses the fragment if one is set, else an activity context with the stored options; a
            // non-activity context falls back to startActivity, dropping the request code.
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
