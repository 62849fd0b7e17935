/*
 * Callback for a save request: gets the resulting event with its meta map, or the exception.
 */
package com.caldaro.android.Azuki.Controller;

import com.caldaro.android.Azuki.Model.Event;

import java.util.HashMap;

public abstract interface EventController$OnGotEventAndMetaListener
{
    public abstract void onGotEventAndMeta(Event event, HashMap<String, Object> meta);
    public abstract void onError(Exception ex);
}
