/*
 * Parses ticket date text the same way as DateDeserializer, with one difference: null or empty
 * text yields null instead of being parsed, so a missing date stays missing.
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

public class TicketDateDeserializer extends JsonDeserializer<Date> {

    public static Date parseTicketDate(String text) {
        Date ticketDate = null;
        if (text != null && !text.equals("")) {

            // A fresh formatter per call keeps concurrent callers from sharing SimpleDateFormat's
            // mutable parse state.
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
            try {
                ticketDate = simpleDateFormat.parse(text);
            } catch (ParseException parseError) {
                // fallback: dates without a timezone are treated as UTC (+0000)
                String datetime = text + " +0000";
                try {
                    ticketDate = simpleDateFormat.parse(datetime);
                } catch (ParseException ignore) {
                    Logger.logError(parseError, "Parsind date failed " + datetime);
                    // When both formats fail, the first parse error is logged and the current time
                    // is used, so non-empty text never yields null.
                    ticketDate = new Date();
                }
            }
        }
        return ticketDate;
    }

    @Override
    public Date deserialize(JsonParser jp, DeserializationContext ctxt)
            throws IOException {


        String text = jp.getText();

        return parseTicketDate(text);
    }
}
