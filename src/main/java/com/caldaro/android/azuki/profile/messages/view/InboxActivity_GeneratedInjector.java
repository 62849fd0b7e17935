/*
 * Declares the single method a component uses to inject an InboxActivity's members.
 */
package com.caldaro.android.azuki.profile.messages.view;

public interface InboxActivity_GeneratedInjector {
  void injectInboxActivity(InboxActivity inboxActivity);
}
