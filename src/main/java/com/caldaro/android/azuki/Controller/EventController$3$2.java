package com.caldaro.android.Azuki.Controller;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashMap;

/**
 * A type token, so Jackson reads meta as HashMap<String, Object> despite generic erasure.
 */
class EventController$3$2 extends TypeReference<HashMap<String, Object>>
{
    final EventController$3 callback;

    EventController$3$2(EventController$3 callback) {
        this.callback = callback;
    }
}
