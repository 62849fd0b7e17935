package com.caldaro.android.Azuki.Controller;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashMap;

/**
 * A type token, so Jackson reads the related-events meta as HashMap<String, Object> despite
 * generic erasure.
 */
class EventController$5$1 extends TypeReference<HashMap<String, Object>>
{
    final EventController$5 action;

    EventController$5$1(EventController$5 action) {
        this.action = action;
    }
}
