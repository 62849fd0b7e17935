/*
 * Gives the shared mapper the full generic type HashMap<String, Object> when
 * SaveEventCallback.onResult binds the meta subtree, so keys come back as strings and values as
 * plain objects.
 */
package com.caldaro.android.Azuki.Controller;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashMap;

/**
 * A type token, so Jackson reads meta as HashMap<String, Object> despite generic erasure.
 */
class EventController$SaveEventCallback$MetaTypeReference extends TypeReference<HashMap<String, Object>>
{
    final EventController$SaveEventCallback callback;

    EventController$SaveEventCallback$MetaTypeReference(EventController$SaveEventCallback callback) {
        this.callback = callback;
    }
}
