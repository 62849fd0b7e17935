package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

import d.a.a.a.a_2;
import d.a.a.a.e_2;

public class SigninActivity_$IntentBuilder_ extends a_2<SigninActivity_$IntentBuilder_> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public SigninActivity_$IntentBuilder_(Context context) {
        super(context, SigninActivity_.class);
    }

    /**
     * Priority runs support fragment, then platform fragment, then activity context. Only these
     * paths deliver a result for requestCode. Any other context starts without one.
     */
    public e_2 a(int requestCode) {
        if (this.supportFragment != null) {
            this.supportFragment.startActivityForResult(this.c, requestCode);
        } else if (this.fragment != null) {
            // The overloads that take an options bundle exist only from API 16.
            if (Build.VERSION.SDK_INT >= 16) {
                this.fragment.startActivityForResult(this.c, requestCode, this.a);
            } else {
                this.fragment.startActivityForResult(this.c, requestCode);
            }
        } else if (this.b instanceof Activity) {
            android.support.v4.app.a_2.a((Activity) this.b, this.c, requestCode, this.a);
        } else if (Build.VERSION.SDK_INT >= 16) {
            this.b.startActivity(this.c, this.a);
        } else {
            this.b.startActivity(this.c);
        }
        return new e_2(this.b);
    }

    public SigninActivity_$IntentBuilder_ setTitle(String title) {
        // The keys "title" and "pageType" must match those read in
        // SigninActivity_.readIntentExtras.
        return super.a("title", title);
    }

    public SigninActivity_$IntentBuilder_ setPageType(int pageType) {
        return super.a("pageType", pageType);
    }
}
