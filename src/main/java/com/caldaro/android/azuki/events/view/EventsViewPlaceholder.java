/*
 * An empty final class with no fields, methods or behaviour.
 */
package com.caldaro.android.azuki.events.view;

public final class EventsViewPlaceholder {}
