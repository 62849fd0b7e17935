/*
 * Builds and launches the Intent that opens WalkthroughActivity_, which takes no extras.
 * startForResult picks the launcher in order: support fragment, then platform fragment, then the
 * context.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class WalkthroughActivity_$IntentBuilder_
    extends ActivityIntentBuilder<WalkthroughActivity_$IntentBuilder_>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public WalkthroughActivity_$IntentBuilder_(Context context) {
        super(context, WalkthroughActivity_.class);
    }

    /**
     * Start the activity to get a result
     * 
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // The first non-null fragment gets the result callback; if there is none, the context
        // launches the intent.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                // The overload taking lastOptions exists from API 16, so older versions start
                // without options.
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                // A plain Context has no way to return a result, so requestCode is dropped on this
                // path.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    if (Build.VERSION.SDK_INT >= 16) {
                        context.startActivity(intent, lastOptions);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }
        // Callers can chain further steps on the returned starter.
        return new PostActivityStarter(context);
    }

}
