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

import k.a.a.b.e_2;
import k.a.a.d.c_2;

public final class ChangeEmailActivity_ extends ChangeEmailActivity
        implements k.a.a.d.a_2, k.a.a.d.b_2
{

    private final c_2 injectionHelper = new c_2();

    private void injectExtras(Bundle savedInstanceState) {
        c_2.b(this);
    }

    @Override
    public <T extends View> T j(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previousInjectionHelper = c_2.c(injectionHelper);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousInjectionHelper);
        // The layout is set after creation so the helper can bind emailText and emailInput.
        setContentView(2131558429);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.a(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The menu item inflated in onCreateOptionsMenu submits the same way as the keyboard's
            // done action.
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
    public void s(k.a.a.d.a_2 finder) {
        // Both fields must be assigned before setupViews, which uses both at once.
        emailText = ((TextView) finder.j(2131362140));
        emailInput = ((EditText) finder.j(2131362141));
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // The menu is inflated before super, so the submit item appears with whatever the base
        // class adds.
        menuInflater.inflate(2131623937, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public static class IntentBuilder_
            extends k.a.a.b.a_2<ChangeEmailActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ChangeEmailActivity_.class);
        }

        @Override
        public e_2 k(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(b, requestCode);
            } else {
                // A non-Activity context cannot receive results, so it starts plainly and
                // requestCode is lost.
                if (a instanceof Activity) {
                    Activity activity = ((Activity) a);
                    // The options bundle from the builder is passed along only on this path.
                    ActivityCompat.startActivityForResult(activity, b, requestCode, c);
                } else {
                    a.startActivity(b);
                }
            }
            return new e_2(a);
        }

    }

}
