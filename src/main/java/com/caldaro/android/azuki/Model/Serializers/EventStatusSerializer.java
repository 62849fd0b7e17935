/*
 * Writes an EventStatus as its numeric code in string form, which EventStatusDeserializer parses
 * back with Integer.parseInt.
 */
package com.caldaro.android.Azuki.Model.Serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.caldaro.android.Azuki.Model.Event.EventStatus;

import java.io.IOException;

public class EventStatusSerializer extends JsonSerializer {
    @Override
    public void serialize(Object value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        writeStatus((EventStatus)value, gen, serializers);
    }

    public void writeStatus(EventStatus status, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // The code is emitted as a JSON string, not a number, so code 2 becomes "2". The status
        // must be non-null for getCode.
        gen.writeString(String.valueOf(status.getCode()));
    }
}
