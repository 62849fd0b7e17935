/*
 * Writes a MessageStatus to JSON as its numeric code in string form, so a code of 2 becomes "2".
 * MessageStatusDeserializer turns that text back into a status through parseInt and fromCode.
 */
package com.caldaro.android.Azuki.Model.Serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.caldaro.android.Azuki.Model.Message;

import java.io.IOException;

/**
 * Custom status serializer for event messages
 */
public class MessageStatusSerializer extends JsonSerializer<Message.MessageStatus> {

    @Override
    public void serialize(Message.MessageStatus messageStatus, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {

        jsonGenerator.writeString(String.valueOf(messageStatus.getCode()));
    }

}
