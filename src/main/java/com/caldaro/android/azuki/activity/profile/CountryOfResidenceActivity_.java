package com.caldaro.android.Azuki.Activity.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import k.a.a.b.e_2;
import k.a.a.d.c_2;

public final class CountryOfResidenceActivity_ extends CountryOfResidenceActivity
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
        // The previous helper is restored right after super.onCreate, before the layout is set.
        c_2 previousInjectionHelper = c_2.c(injectionHelper);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousInjectionHelper);
        // The layout is set after creation so the helper can bind recyclerView and progressBar.
        setContentView(2131558458);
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
            // The action bar home button goes back without finishing any pending update.
            case android.R.id.home:
                navigateBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void s(k.a.a.d.a_2 finder) {
        // Both views must be assigned before setupViews, which shows progress over them and
        // configures the list.
        recyclerView = ((RecyclerView) finder.j(2131362589));
        progressBar = ((ProgressBar) finder.j(2131362490));
        setupViews();
    }

    public static class IntentBuilder_
            extends k.a.a.b.a_2<CountryOfResidenceActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, CountryOfResidenceActivity_.class);
        }

        @Override
        public e_2 k(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(b, requestCode);
            } else {
                // A non-Activity context cannot receive results, so it starts plainly and
                // requestCode is dropped.
                if (a instanceof Activity) {
                    Activity activity = ((Activity) a);
                    ActivityCompat.startActivityForResult(activity, b, requestCode, c);
                } else {
                    a.startActivity(b);
                }
            }
            return new e_2(a);
        }

    }

}
