/*
 * Parses JSON date text in the "yyyy-MM-dd HH:mm:ss Z" pattern. deserialize just passes the
 * token's text to the static parseDate, which other code can also call directly.
 */
package com.caldaro.android.azuki.data.deserializers;

import logging.Logger;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateDeserializer extends JsonDeserializer<Date> {

    public static Date parseDate(String text) {
        // Built per call, so concurrent callers never share one SimpleDateFormat's mutable parse
        // state.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        Date date;
        try {
            date = simpleDateFormat.parse(text);
        } catch (ParseException parseError) {
            // fallback: dates without a timezone are treated as UTC (+0000)
            String datetime = text + " +0000";
            try {
                date = simpleDateFormat.parse(datetime);
            } catch (ParseException ignore) {
                // If both attempts fail, the first exception is logged and the current time is
                // returned, so a parse failure never yields null.
                Logger.logError(parseError, "Parsind date failed " + datetime);
                date = new Date();
            }
        }

        return date;
    }

    @Override
    public Date deserialize(JsonParser jp, DeserializationContext ctxt)
            throws IOException {
        String text = jp.getText();

        return parseDate(text);
    }
}
