/*
 * Reads a message status sent as a numeric token or numeric text and maps the number to a
 * MessageStatus through fromCode; a token with no text gives UNKNOWN.
 */
package com.caldaro.android.Azuki.Model.Deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.caldaro.android.Azuki.Model.Message;

import java.io.IOException;

/**
 * Custom status deserializer for event messages
 */
public class MessageStatusDeserializer extends JsonDeserializer<Message.MessageStatus> {

    @Override
    public Message.MessageStatus deserialize(JsonParser jsonParser, DeserializationContext context) throws IOException {

        String statusText = jsonParser.getText();
        if (statusText != null) {
            // Text that is not an integer, such as "2a", makes parseInt throw
            // NumberFormatException, which is not caught in this method.
            return Message.MessageStatus.fromCode(Integer.parseInt(statusText));
        }

        return Message.MessageStatus.UNKNOWN;
    }
}
