/*
 * Declares the single method through which a component fills a MessageFormActivity's injected
 * members.
 */
package com.caldaro.android.azuki.profile.messages.view;

public interface MessageFormActivity_GeneratedInjector {
  void injectMessageFormActivity(MessageFormActivity messageFormActivity);
}
