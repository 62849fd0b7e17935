/*
 * Lets the activity component inject a TwitterLoginActivity; Hilt_TwitterLoginActivity casts its
 * component to this type.
 */
package com.caldaro.android.azuki.signin.options;

public interface TwitterLoginActivity_GeneratedInjector {
  void injectTwitterLoginActivity(TwitterLoginActivity twitterLoginActivity);
}
