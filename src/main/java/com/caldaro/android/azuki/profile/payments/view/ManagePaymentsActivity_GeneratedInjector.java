/*
 * Declares the call that injects dependencies into a ManagePaymentsActivity instance.
 */
package com.caldaro.android.azuki.profile.payments.view;

public interface ManagePaymentsActivity_GeneratedInjector {
  void injectManagePaymentsActivity(ManagePaymentsActivity activity);
}
