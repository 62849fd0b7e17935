/*
 * Delayed task from scheduleLoginPrompt: fills the AuthenticatorActivity builder with request type
 * 3 and the account type, and passes 1, equal to REQ_CODE_SMART_SIGNIN, to a.
 */
package com.caldaro.android.Azuki.Activity;

import com.caldaro.android.Azuki.Account.AuthenticatorActivity_$IntentBuilder_;

class DeepLinkActivity$6
  implements Runnable
{
  final DeepLinkActivity host;

  DeepLinkActivity$6(DeepLinkActivity host)
  {
    this.host = host;
  }

  @Override
  public void run()
  {
    new AuthenticatorActivity_$IntentBuilder_(this.host).withRequestType(Integer.valueOf(3)).withAccountType(this.host.getString(2131165636)).a(1);
  }
}
