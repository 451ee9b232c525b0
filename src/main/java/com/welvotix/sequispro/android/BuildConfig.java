package com.welvotix.sequispro.android;

public final class BuildConfig {
}
