/*
 * Declares the single method a component calls to inject a MessagesActivity's members.
 */
package com.caldaro.android.azuki.profile.messages.view;

public interface MessagesActivity_GeneratedInjector {
  void injectMessagesActivity(MessagesActivity messagesActivity);
}
