/*
 * Builds the Intent that opens UserActivity_, storing the user, profile, event and fromGCMMessage
 * values as extras under the same keys that UserActivity_.readIntentExtras reads back. Each setter
 * returns the builder so calls chain, and start() or startForResult then launches the intent.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.Model.UserUserProfile;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class UserActivity_$IntentBuilder_
    extends ActivityIntentBuilder<UserActivity_$IntentBuilder_>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public UserActivity_$IntentBuilder_(Context context) {
        super(context, UserActivity_.class);
    }

    /**
     * Start the activity to get a result
     * 
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // The launcher is chosen in this order: a support fragment, then a platform fragment, then
        // the context itself, and the result goes to whichever of these issued the request.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                // The overload taking lastOptions exists from API 16, so older versions start the
                // fragment request without options.
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                // A context that is not an Activity cannot receive a result, so requestCode is
                // dropped on this path and the intent is simply started.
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
        // The returned starter wraps the context so callers can chain further steps after the
        // launch.
        return new PostActivityStarter(context);
    }

    /**
     * The key must match what UserActivity_ reads; it reads these objects back with getParcelable.
     */
    public UserActivity_$IntentBuilder_ setUser(User user) {
        return super.extra("user", user);
    }

    public UserActivity_$IntentBuilder_ setProfile(UserUserProfile profile) {
        return super.extra("profile", profile);
    }

    public UserActivity_$IntentBuilder_ setEventContext(Event eventContext) {
        return super.extra("eventContext", eventContext);
    }

    /**
     * UserActivity_ reads this key into its fromHome field, not into a field of the same name.
     */
    public UserActivity_$IntentBuilder_ setFromGCMMessage(boolean fromGCMMessage) {
        return super.extra("fromGCMMessage", fromGCMMessage);
    }

}
