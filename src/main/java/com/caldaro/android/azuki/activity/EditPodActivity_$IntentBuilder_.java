/*
 * Builds and launches the intent that opens EditPodActivity_, with the pod and the profile as
 * extras under "pod" and "profile", the keys EditPodActivity_.loadIntentExtras reads. This builder
 * sets no "isDirty" extra.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.UserPodProfile;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class EditPodActivity_$IntentBuilder_
  extends ActivityIntentBuilder<EditPodActivity_$IntentBuilder_>
{
  private android.support.v4.app.Fragment supportFragment;
  private Fragment fragment;
  
  public EditPodActivity_$IntentBuilder_(Context context)
  {
    super(context, EditPodActivity_.class);
  }
  
  @Override
  public PostActivityStarter startForResult(int requestCode)
  {
    // Hosts are tried as support fragment, framework fragment, Activity context, then other
    // Context. API 16 (JELLY_BEAN) is needed where lastOptions is passed to a framework fragment
    // or a plain Context. A non-Activity context starts the activity without a result.
    if (supportFragment != null) {
      supportFragment.startActivityForResult(intent, requestCode);
    } else if (fragment != null) {
      if (Build.VERSION.SDK_INT >= 16) {
        fragment.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        fragment.startActivityForResult(intent, requestCode);
      }
    } else if ((context instanceof Activity)) {
      ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
    } else if (Build.VERSION.SDK_INT >= 16) {
      context.startActivity(intent, lastOptions);
    } else {
      context.startActivity(intent);
    }
    return new PostActivityStarter(context);
  }
  
  /**
   * super.extra returns this builder, so the calls can be chained.
   */
  public EditPodActivity_$IntentBuilder_ withPod(Pod pod)
  {
    return super.extra("pod", pod);
  }
  
  public EditPodActivity_$IntentBuilder_ withProfile(UserPodProfile profile)
  {
    return super.extra("profile", profile);
  }
}
