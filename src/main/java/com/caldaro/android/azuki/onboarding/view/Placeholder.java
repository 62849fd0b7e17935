/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.caldaro.android.azuki.onboarding.view;

public final class Placeholder
{}
