/*
 * Turns a Date into one formatted JSON string for Jackson.
 */
package com.caldaro.android.azuki.data.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Serialize Java Date object as "yyyy-MM-dd HH:mm:ss Z".
 */
public class DateSerializer extends JsonSerializer<Date> {
    @Override
    public void serialize(Date date, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        // A new formatter is made on each call because SimpleDateFormat keeps mutable state and is
        // not thread-safe. Locale.US keeps the output digits ASCII whatever the device locale is.
        // Z writes the default time zone's offset, such as +0900.
        jsonGenerator.writeString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US).format(date));
    }
}
