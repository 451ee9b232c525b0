package com.welvotix.sequispro.android.settings;

/**
 * Declares no inject methods; the activity only casts its component to this type.
 */
public interface SettingsActivity_GeneratedInjector {
}
