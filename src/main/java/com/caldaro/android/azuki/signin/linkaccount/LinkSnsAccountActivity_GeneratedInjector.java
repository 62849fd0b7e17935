/*
 * One call that receives the activity instance and fills its injected members; no state.
 */
package com.caldaro.android.azuki.signin.linkaccount;

/**
 * Hilt_LinkSnsAccountActivity casts the activity component to this type to inject LinkSnsAccountActivity.
 */
public interface LinkSnsAccountActivity_GeneratedInjector {
  void injectLinkSnsAccountActivity(LinkSnsAccountActivity activity);
}
