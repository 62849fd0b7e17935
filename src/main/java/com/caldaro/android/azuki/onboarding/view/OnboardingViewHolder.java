/*
 * Declares an empty final class with no fields or methods.
 */
package com.caldaro.android.azuki.onboarding.view;

public final class OnboardingViewHolder {}
