package com.caldaro.android.Azuki.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldaro.android.Azuki.Model.Pod;

public final class PodDescriptionActivity_
        extends PodDescriptionActivity
        implements d.a.a.c.a_2, d.a.a.c.b_2
{

    private final d.a.a.c.c_2 injector = new d.a.a.c.c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier while injecting, then restore the previous one
        d.a.a.c.c_2 previous = d.a.a.c.c_2.a(injector);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        d.a.a.c.c_2.a(previous);
        setContentView(com.caldaro.android.Azuki.R.layout.activity_pod_description);
    }

    private void initialize(Bundle savedInstanceState) {
        // Intent extras first, then saved state, so a saved pod replaces the one from the intent.
        d.a.a.c.c_2.a((d.a.a.c.b_2) this);
        readIntentExtras();
        restoreState(savedInstanceState);
    }

    @Override
    public void setContentView(final int layoutResId) {
        // Each overload calls super first, so the layout exists before the injector is given this
        // activity.
        super.setContentView(layoutResId);
        injector.a((d.a.a.c.a_2) this);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.a((d.a.a.c.a_2) this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        injector.a((d.a.a.c.a_2) this);
    }


    @Override
    public void a(d.a.a.c.a_2 hasViews) {
        descriptionView = (TextView) hasViews.findViewById(com.caldaro.android.Azuki.R.id.descriptionText);
        // Runs once descriptionView is bound. If the layout lacks descriptionText, only the title
        // is set.
        updateViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                handled = handleHomeClick();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void readIntentExtras() {
        // Pod changes only when the "pod" key is present.
        final Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("pod")) {
                pod = (Pod) extras.getParcelable("pod");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readIntentExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("pod", pod);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState!= null) {
            // Any saved bundle overwrites pod, giving null if the key is absent.
            pod = (Pod) savedInstanceState.getParcelable("pod");
        }
    }

}
