/*
 * Implements GcmHandlerFactory by handing each createHandler call, with its endpoint JSON and
 * context, unchanged to the MessageGcmHandler_Factory given to the constructor.
 */
package com.caldaro.android.azuki.gcm.model;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.azuki.gcm.MessageGcmHandler;
import com.caldaro.android.azuki.gcm.MessageGcmHandler_Factory;

public final class GcmHandlerFactory_Impl implements GcmHandlerFactory {
  private MessageGcmHandler_Factory messageGcmHandlerFactory;

  public GcmHandlerFactory_Impl(MessageGcmHandler_Factory messageGcmHandlerFactory) {
    this.messageGcmHandlerFactory = messageGcmHandlerFactory;
  }

  @Override
  public MessageGcmHandler createHandler(JsonNode endpoint, Context context) {
    return messageGcmHandlerFactory.createHandler(endpoint, context);
  }
}
