/*
 * Writes a Date as a string in the "yyyy-MM-dd HH:mm:ss Z" form that DateDeserializer.parseDate
 * tries first.
 */
package com.caldaro.android.Azuki.Model.Serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateSerializer extends JsonSerializer {
    @Override
    public void serialize(Object value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        writeDate((Date)value, gen, serializers);
    }

    public void writeDate(Date date, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // Locale.US keeps the output independent of device locale. The zone is the formatter's
        // default, so the offset written is the device's own, for example +0100.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US);
        gen.writeString(sdf.format(date));
    }
}
