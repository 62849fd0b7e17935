/*
 * Parses date text in the "yyyy-MM-dd HH:mm:ss Z" form into a Date. When the text lacks a zone it
 * retries with a UTC offset appended, and if both attempts fail it falls back to the current time.
 * parseDate is static, so it can be called without a JsonParser.
 */
package com.caldaro.android.Azuki.Model.Deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import timber.log.Timber;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateDeserializer extends JsonDeserializer {

    @Override
    public Object deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        return readDate(p, ctxt);
    }

    public Date readDate(JsonParser p, DeserializationContext ctxt) throws JsonProcessingException, IOException {
        return parseDate(p.getText());
    }

    public static Date parseDate(String dateStr){
        Date ret;
        // A new formatter is built per call and uses the default locale, unlike DateSerializer,
        // which fixes Locale.US.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        try {
            ret = sdf.parse(dateStr);
        } catch (ParseException e) {
            // Simply append " +0000"
            String tmp = dateStr + " +0000";
            try {
                // Text with date and time but no zone fails the first parse and succeeds here as
                // that same moment in UTC.
                ret = sdf.parse(tmp);
            } catch (ParseException e1) {
                Timber.e(e, "Parsind date failed " + tmp);
                // After a second failure the current time is returned instead of null, so parse
                // errors never reach callers. The log records the first exception together with
                // the amended text.
                ret = new Date();
            }
        }
        return ret;
    }
}
