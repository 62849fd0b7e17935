/*
 * Builds MessageFcmHandler instances. get combines a caller-supplied payload and context with a
 * repository taken from the provider on each call, while newInstance takes all three values
 * directly.
 */
package com.caldaro.android.azuki.fcm;

import android.content.Context;

import com.caldaro.android.azuki.fcm.data.FcmPayload;
import com.caldaro.android.azuki.fcm.model.MessageFcmRepository;

import dagger.internal.Provider;

public final class MessageFcmHandler_Factory {
  private Provider<MessageFcmRepository> repositoryProvider;

  public MessageFcmHandler_Factory(Provider<MessageFcmRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public MessageFcmHandler get(FcmPayload payload, Context context) {
    return newInstance(payload, context, repositoryProvider.get());
  }

  public static MessageFcmHandler newInstance(FcmPayload payload, Context context,
      MessageFcmRepository repository) {
    return new MessageFcmHandler(payload, context, repository);
  }
}
