/*
 * Its generic superclass is what Jackson reads: TypeReference captures HashMap<String, Object> at
 * run time, so readValue builds a map of that type rather than inferring one from the JSON.
 */
package com.caldaro.android.Azuki.Controller;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashMap;

/**
 * A type token, so Jackson reads the related-events meta as HashMap<String, Object> despite
 * generic erasure.
 */
class EventController$FetchRelatedEventsOnSubscribe$MetaTypeReference extends TypeReference<HashMap<String, Object>>
{
    final EventController$FetchRelatedEventsOnSubscribe action;

    EventController$FetchRelatedEventsOnSubscribe$MetaTypeReference(EventController$FetchRelatedEventsOnSubscribe action) {
        this.action = action;
    }
}
