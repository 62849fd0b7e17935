/*
 * Receives push messages, parses their data into JSON, picks a handler with GCMHandler.create2 and
 * lets that handler post the notification. onMessageReceived makes sure a user is loaded first and
 * defers processing to the load callback when one is not. onNewToken registers a new device token
 * only when a user is already present.
 */
package com.caldaro.android.azuki.gcm;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.messaging.RemoteMessage;
import com.caldaro.android.azuki.Log;
import com.caldaro.android.azuki.account.UserService;
import com.caldaro.android.azuki.account.data.User;
import com.caldaro.android.azuki.data.controller.UserController;
import com.caldaro.android.azuki.data.models.Model;
import com.caldaro.android.azuki.gcm.model.GcmHandlerFactory;

import dagger.hilt.android.AndroidEntryPoint;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import java.util.Map;

@AndroidEntryPoint
public class GCMListenerService extends Hilt_GCMListenerService {

    /**
     * Injected by Hilt and passed to create2, which uses it for type 1 pushes.
     */
    @Inject
    GcmHandlerFactory handlerFactory;

    private void processMessage(RemoteMessage remoteMessage) {
        ObjectMapper objectMapper = Model.getObjectMapper();
        JsonNode node = null;
        remoteMessage.getFrom();
        Map<String, String> data = remoteMessage.getData();
        int type = 0;
        String campaignId = "";
        try {
            Log.debug(data.toString());
            // The data may carry the whole payload as one JSON string under azuki-data. Otherwise
            // the flat string map itself is serialized and parsed, so {"azuki-aps-type":"16"}
            // becomes an object whose type field is the text "16".
            String dataString = data.get("azuki-data");
            if (dataString == null) {
                dataString = objectMapper.writeValueAsString(data);
            }

            if (dataString != null) {
                node = objectMapper.readTree(dataString);

                if (node != null) {
                    JsonNode typeNode = node.get("azuki-aps-type");
                    JsonNode campaignIdNode = node.get("azuki-campaign-id");

                    if (typeNode != null) {
                        type = typeNode.intValue();
                        if (type == 0) {
                            // The type may also arrive as a JSON string such as "16".
                            final String s = typeNode.textValue();
                            if (s != null) {
                                // parseInt throws for non-numeric text, which the catch below
                                // logs, and type stays 0.
                                type = Integer.parseInt(s);
                            }
                        }
                    }
                    if (campaignIdNode != null) {
                        // asText gives the value as text whether it arrived as a string or as a
                        // number.
                        campaignId = campaignIdNode.asText();
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure is logged and processing continues with whatever type and node were
            // set before it. Type 0 gets no handler.
            Log.error("parsing payload of a GCM message failed ", e);
        }

        // Unknown types, including 0, make create2 return null, and the message is dropped.
        GCMHandler handler = GCMHandler.create2(handlerFactory, type, node, getApplicationContext());
        if (handler == null) {
            return;
        }

        if (!campaignId.isEmpty()) {
            handler.setCampaignId(campaignId);
        }

        handler.handleMessage(remoteMessage);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        UserService userService = UserService.getInstance();
        // With no user yet, processing waits for loadUser. If that load fails, the message is
        // dropped.
        if (userService.getUser2() != null) {
            processMessage(remoteMessage);
        } else {
            userService.loadUser(new UserService.OnUserLoadedListener() {
                @Override
                public void onUserLoaded(User user) {
                    GCMListenerService.this.processMessage(remoteMessage);
                }

                @Override
                public void onError(Exception throwable) {

                }
            }, false);
        }
    }

    @Override
    public void onNewToken(String deviceToken) {
        super.onNewToken(deviceToken);

        UserService userService = UserService.getInstance();
        // Without a signed-in user the token is not registered here.
        if (userService.getUser2() == null) {
            Log.warn("It's necessary that you are already logging in when register a device token in onNewToken.");
            return;
        }

        // Both consumers are empty. Supplying an error consumer keeps RxJava from raising
        // OnErrorNotImplementedException when registration fails.
        UserController.registerDeviceToken(deviceToken)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }
}
