/*
 * Writes an Event.StreamingType to JSON as its numeric code in string form rather than as the enum
 * name, so a type with code 1 is written as "1".
 */
package com.caldaro.android.Azuki.Model.Serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.caldaro.android.Azuki.Model.Event;

import java.io.IOException;

/**
 * Custom streaming type serializer for events
 */
public class StreamingTypeSerializer extends JsonSerializer<Event.StreamingType> {

    @Override
    public void serialize(Event.StreamingType streamingType, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {

        jsonGenerator.writeString(String.valueOf(streamingType.getCode()));
    }

}
