/*
 * Implements FcmHandlerFactory by forwarding create(payload, context) to a
 * MessageFcmHandler_Factory, so every handler it returns is a MessageFcmHandler.
 */
package com.caldaro.android.azuki.fcm.model;

import android.content.Context;

import com.caldaro.android.azuki.fcm.MessageFcmHandler;
import com.caldaro.android.azuki.fcm.MessageFcmHandler_Factory;
import com.caldaro.android.azuki.fcm.data.FcmPayload;

public final class FcmHandlerFactory_Impl implements FcmHandlerFactory {
  private MessageFcmHandler_Factory messageFcmHandlerFactory;

  @Override
  public MessageFcmHandler create(FcmPayload payload, Context context) {
    // Arguments pass through unchanged, in the same order.
    return messageFcmHandlerFactory.get(payload, context);
  }
}
