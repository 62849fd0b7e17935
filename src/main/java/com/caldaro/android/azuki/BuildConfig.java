package com.caldaro.android.Azuki;

public final class BuildConfig {
}
