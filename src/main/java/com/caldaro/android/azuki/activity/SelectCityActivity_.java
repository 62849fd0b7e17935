package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.Model.City;
import com.caldaro.android.Azuki.R;

import k.a.a.b.e_2;
import k.a.a.d.a_2;
import k.a.a.d.b_2;
import k.a.a.d.c_2;

/**
 * Reads the selected city from the intent, sets the layout and binds the list on top of
 * SelectCityActivity.
 */
public final class SelectCityActivity_ extends SelectCityActivity
        implements a_2, b_2 {

    private final c_2 onViewChangedNotifier_ = new c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previousNotifier = c_2.c(onViewChangedNotifier_);
        // Runs before super.onCreate so selectedCity is read from the intent first.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousNotifier);
        // Each setContentView override binds the views, which ends in setupUi.
        setContentView(2131558431);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled_;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up button cancels like back.
                cancelSelection();
                handled_ = true;
                break;
            default:
                handled_ = super.onOptionsItemSelected(item);
        }
        return handled_;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a(this);
    }

    private void init_(Bundle savedInstanceState) {
        c_2.b(this);
        injectExtras_();
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Extras are read again when the intent is replaced. A new intent without the key keeps
        // the old selectedCity.
        injectExtras_();
    }

    private void injectExtras_() {
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("selectedCity")) {
                selectedCity = ((City) extras_.getParcelable("selectedCity"));
            }
        }
    }

    @Override
    public <T extends View> T j(int id) {
        return findViewById(id);
    }

    @Override
    public void s(a_2 hasViews) {
        this.cityList = (RecyclerView) hasViews.j(R.id.cityList);
        // setupUi needs cityList set first.
        setupUi();
    }

    /**
     * Starts the activity from a fragment so the result goes to that fragment's onActivityResult.
     */
    public static class IntentBuilder_
            extends k.a.a.b.a_2<IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SelectCityActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public e_2 k(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(b, requestCode);
            } else {
                if (a instanceof Activity) {
                    Activity activity = ((Activity) a);
                    ActivityCompat.startActivityForResult(activity, b, requestCode, c);
                } else {
                    a.startActivity(b);
                }
            }
            return new e_2(a);
        }

        public SelectCityActivity_.IntentBuilder_ withSelectedCity(City selectedCity) {
            // The key must match the one injectExtras_ reads.
            super.c("selectedCity", selectedCity);
            return this;
        }
    }


}
