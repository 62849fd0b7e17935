/*
 * Starts AuthenticatorActivity_, whose class goes to the inherited builder at construction, and
 * attaches account values under fixed string keys. The launch goes through whichever caller is
 * available.
 */
package com.caldaro.android.Azuki.Account;

import android.accounts.AccountAuthenticatorResponse;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

import com.caldaro.android.azuki.account.AuthenticatorActivity_;

import d.a.a.a.e_2;

public class AuthenticatorActivity_$IntentBuilder_
    extends d.a.a.a.a_2<AuthenticatorActivity_$IntentBuilder_>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public AuthenticatorActivity_$IntentBuilder_(Context context) {
        super(context, AuthenticatorActivity_.class);
    }

    /**
     * Chooses one launcher in fixed priority: support fragment, then platform fragment, then an
     * Activity through a helper, then plain startActivity. The request code is used only in the
     * first three branches, because the last one starts the activity without asking for a result.
     */
    @Override
    public e_2 a(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(c, requestCode);
        } else {
            if (fragment!= null) {
                // The three-argument Fragment.startActivityForResult exists only from API 16, so
                // older devices call it without the third argument.
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment.startActivityForResult(c, requestCode, a);
                } else {
                    fragment.startActivityForResult(c, requestCode);
                }
            } else {
                if (b instanceof Activity) {
                    android.support.v4.app.a_2.a(((Activity) b), c, requestCode, a);
                } else {
                    // Context.startActivity with a second argument also needs API 16; below that
                    // level it is called with the intent alone.
                    if (Build.VERSION.SDK_INT >= 16) {
                        b.startActivity(c, a);
                    } else {
                        b.startActivity(c);
                    }
                }
            }
        }
        return new e_2(b);
    }

    /**
     * Each with-method passes a fixed key and its value to the inherited a and returns this
     * builder type, so the calls can be chained.
     */
    public AuthenticatorActivity_$IntentBuilder_ withResponse(AccountAuthenticatorResponse response) {
        return super.a("response", response);
    }

    public AuthenticatorActivity_$IntentBuilder_ withAccountType(String accountType) {
        return super.a("accountType", accountType);
    }

    public AuthenticatorActivity_$IntentBuilder_ withRequestType(Integer requestType) {
        return super.a("requestType", requestType);
    }

    public AuthenticatorActivity_$IntentBuilder_ withTitle(String title) {
        return super.a("title", title);
    }

    public AuthenticatorActivity_$IntentBuilder_ withPageType(int pageType) {
        return super.a("pageType", pageType);
    }

}
