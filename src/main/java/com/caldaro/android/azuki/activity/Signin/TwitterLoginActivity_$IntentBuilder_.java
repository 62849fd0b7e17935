/*
 * Builds the intent that opens TwitterLoginActivity_, adds a Smart Lock credential and a request
 * code as extras, and starts the activity for a result from whichever caller is available.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.auth.api.credentials.Credential;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class TwitterLoginActivity_$IntentBuilder_
  extends ActivityIntentBuilder<TwitterLoginActivity_$IntentBuilder_>
{
  private Fragment fragment;
  private android.support.v4.app.Fragment supportFragment;

  public TwitterLoginActivity_$IntentBuilder_(Context context)
  {
    super(context, TwitterLoginActivity_.class);
  }

  /**
   * Picks the starter in this order: a support fragment, then a framework fragment, then an
   * Activity context. Any other context can only start the activity without a result, so
   * requestCode is dropped there.
   */
  public PostActivityStarter startForResult(int requestCode)
  {
    if (this.supportFragment != null) {
      this.supportFragment.startActivityForResult(this.intent, requestCode);
    } else if (this.fragment != null) {
      // The overloads that take an options bundle exist from API 16 up, so below that lastOptions
      // is not passed.
      if (Build.VERSION.SDK_INT >= 16) {
        this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else {
        this.fragment.startActivityForResult(this.intent, requestCode);
      }
    } else if ((this.context instanceof Activity)) {
      ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
    } else if (Build.VERSION.SDK_INT >= 16) {
      this.context.startActivity(this.intent, this.lastOptions);
    } else {
      this.context.startActivity(this.intent);
    }
    return new PostActivityStarter(this.context);
  }

  public TwitterLoginActivity_$IntentBuilder_ withCredential(Credential credential)
  {
    // TwitterLoginActivity_.loadExtras reads this key back into its credential field.
    return super.extra("credentialFromSmartlock", credential);
  }

  public TwitterLoginActivity_$IntentBuilder_ withRequestCode(int requestCode)
  {
    // The activity stores this value in loginMode.
    return super.extra("requestCode", requestCode);
  }
}
