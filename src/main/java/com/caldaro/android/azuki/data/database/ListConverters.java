/*
 * Turns each list column into Gson JSON text when Room writes it and back into a typed list when
 * Room reads it. Every public pair goes through the private toJson and fromJson helpers, which
 * pass null through unchanged, so a null list is stored as a NULL column. The read side needs the
 * element type at run time, so each reader builds a TypeToken for its own list type.
 */
package com.caldaro.android.azuki.data.database;

import androidx.room.TypeConverter;

import com.caldaro.android.azuki.checkout.data.Ticket;
import com.caldaro.android.azuki.data.models.event.BaseEvent;
import com.caldaro.android.azuki.events.data.Tag;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Stores the list columns of the cached events (payment options, tags, tickets, ticket order and
 * a group's upcoming events) as JSON text; null maps to null both ways.
 */
public class ListConverters {

    /**
     * One Gson instance is shared by every converter; Gson keeps no per-call state, so reusing it
     * is fine.
     */
    private final Gson gson = new Gson();

    private String toJson(List<?> list) {
        return list == null ? null : gson.toJson(list);
    }

    private <T> List<T> fromJson(String json, Type type) {
        return json == null ? null : gson.fromJson(json, type);
    }

    @TypeConverter
    public String fromPaymentOptions(List<String> paymentOptions) {
        return toJson(paymentOptions);
    }

    @TypeConverter
    public List<String> toPaymentOptions(String json) {
        // The anonymous TypeToken subclass keeps List<String> as a run-time Type; List.class alone
        // would lose the element type to erasure.
        return fromJson(json, new TypeToken<List<String>>() {}.getType());
    }

    @TypeConverter
    public String fromTags(List<Tag> tags) {
        return toJson(tags);
    }

    @TypeConverter
    public List<Tag> toTags(String json) {
        return fromJson(json, new TypeToken<List<Tag>>() {}.getType());
    }

    @TypeConverter
    public String fromTickets(List<Ticket> tickets) {
        return toJson(tickets);
    }

    @TypeConverter
    public List<Ticket> toTickets(String json) {
        return fromJson(json, new TypeToken<List<Ticket>>() {}.getType());
    }

    @TypeConverter
    public String fromIntList(List<Integer> list) {
        return toJson(list);
    }

    @TypeConverter
    public List<Integer> toIntList(String json) {
        return fromJson(json, new TypeToken<List<Integer>>() {}.getType());
    }

    @TypeConverter
    public String fromEventList(List<BaseEvent> events) {
        return toJson(events);
    }

    /** The group's upcoming events column is read into a non-null list: a null column is empty. */
    @TypeConverter
    public List<BaseEvent> toEventList(String json) {
        // The null check comes before fromJson, so the empty list is a fresh ArrayList each call.
        return json == null ? new java.util.ArrayList<>() : fromJson(json, new TypeToken<List<BaseEvent>>() {}.getType());
    }
}
