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

import k.a.a.b.e_2;
import k.a.a.d.c_2;

public final class AboutActivity_ extends AboutActivity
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
    public void onActivityResult(int requestCode, final int result, final Intent data) {
        super.onActivityResult(requestCode, result, data);
        // Code 6 is the message form opened from openMessageForm; other codes are left to the base
        // class.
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
        // The previous helper is restored right after super.onCreate, so the swap only spans the
        // base class's creation.
        c_2 previousInjectionHelper = c_2.c(injectionHelper);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousInjectionHelper);
        // The layout must be set here because s needs recyclerView before setupViews uses it.
        setContentView(2131558454);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView overloads run the helper after the layout is in place, so view
        // lookups find the new layout.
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
            case android.R.id.home:
                navigateBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void s(k.a.a.d.a_2 finder) {
        // recyclerView must be assigned before setupViews, which dereferences it at once.
        recyclerView = ((RecyclerView) finder.j(2131362580));
        setupViews();
    }

    public static class IntentBuilder_
            extends k.a.a.b.a_2<AboutActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, AboutActivity_.class);
        }

        @Override
        public e_2 k(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(b, requestCode);
            } else {
                // Only an Activity can receive a result. Other contexts start the screen plainly,
                // and requestCode is dropped.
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
