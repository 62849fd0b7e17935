/*
 * Writes an event streaming type to JSON as the text of its code.
 */
package com.caldaro.android.azuki.data.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.caldaro.android.azuki.data.models.Event;

import java.io.IOException;

public class StreamingTypeSerializer extends JsonSerializer<Event.StreamingType> {
    @Override
    public void serialize(Event.StreamingType streamingType, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        // The code goes through String.valueOf and is written as a JSON string, not a number. For
        // example, a code of 1 is written as "1".
        jsonGenerator.writeString(String.valueOf(streamingType.getCode()));
    }
}
