/*
 * Parses ticket date text of the form yyyy-MM-dd HH:mm:ss followed by a zone offset. The static
 * parseDate is shared by Jackson's deserialize and direct callers. Text without an offset is
 * retried as UTC, null or empty text gives null, and text that fails both attempts gives the
 * current time.
 */
package com.caldaro.android.Azuki.Model.Deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import timber.log.Timber;

public class TicketDateDeserializer extends JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonParser jsonParser, DeserializationContext ctxt) throws IOException {
        return parseDate(jsonParser.getText());
    }

    public static Date parseDate(String dateText) {

        // Sanity checks
        if (dateText == null || dateText.equals("")) {
            return null;
        }

        // A new formatter is made on each call because SimpleDateFormat keeps mutable state and
        // cannot be shared across threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");

        try {
            return dateFormat.parse(dateText);
        } catch (ParseException e) {
            // Appending " +0000" lets text that lacks an offset parse as UTC on the second try.
            dateText = dateText + " +0000";
            try {
                return dateFormat.parse(dateText);
            }
            catch (ParseException e1) {
                Timber.e(e, "Parsind date failed " + dateText);
                // When both attempts fail, the caller gets the current time rather than null, so
                // an unparseable date reads as now.
                return new Date();
            }
        }
    };
}
