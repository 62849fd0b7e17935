/*
 * Builds the Intent that starts InboxActivity_, using AndroidAnnotations' ActivityIntentBuilder,
 * and stores extras under the keys that InboxActivity_.readIntentExtras reads back. startForResult
 * picks who launches it: a support fragment first, then a platform fragment, then the context.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.caldaro.android.Azuki.Model.MessageThread;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import java.util.ArrayList;

public class InboxActivity_$IntentBuilder_ extends ActivityIntentBuilder<InboxActivity_$IntentBuilder_> {
  private android.support.v4.app.Fragment supportFragment;
  private Fragment fragment;

  public InboxActivity_$IntentBuilder_(Context context) {
    super(context, InboxActivity_.class);
  }

  @Override
  public PostActivityStarter startForResult(int requestCode) {
    if (supportFragment != null) {
      supportFragment.startActivityForResult(intent, requestCode);
    } else if (fragment!= null) {
      // Launch options are passed only on API 16 and above.
      if (Build.VERSION.SDK_INT >= 16) {
        fragment.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        fragment.startActivityForResult(intent, requestCode);
      }
    } else {
      // Only an Activity context can receive a result; any other context starts the activity
      // plainly and requestCode is not used.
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
    return new PostActivityStarter(context);
  }

  public InboxActivity_$IntentBuilder_ setInitialThreads(ArrayList<MessageThread> initialThreads) {
    // The key must stay equal to the one read in InboxActivity_.readIntentExtras.
    return super.extra("initialThreads", initialThreads);
  }

  public InboxActivity_$IntentBuilder_ setActivityWasSlidedIn(boolean activityWasSlidedIn) {
    return super.extra("activityWasSlidedInExtra", activityWasSlidedIn);
  }
}
