/*
 * Builds MessageGcmHandler instances. createHandler combines the caller's payload and context with
 * a MessageGcmRepository taken from the provider on each call, and newInstance calls the
 * constructor directly.
 */
package com.caldaro.android.azuki.gcm;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.azuki.gcm.model.MessageGcmRepository;

import dagger.internal.Provider;

public final class MessageGcmHandler_Factory {
  private Provider<MessageGcmRepository> messageGcmRepositoryProvider;

  public MessageGcmHandler_Factory(Provider<MessageGcmRepository> messageGcmRepositoryProvider) {
    this.messageGcmRepositoryProvider = messageGcmRepositoryProvider;
  }

  public MessageGcmHandler createHandler(JsonNode payload, Context context) {
    // A repository is requested from the provider for every handler; whether instances are shared
    // depends on the provider's binding.
    return newInstance(payload, context, messageGcmRepositoryProvider.get());
  }

  public static MessageGcmHandler newInstance(JsonNode payload, Context context,
      MessageGcmRepository messageGcmRepository) {
    return new MessageGcmHandler(payload, context, messageGcmRepository);
  }
}
