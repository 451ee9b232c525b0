/*
 * Immutable UI state for the settings screen, holding one optional string.
 */
package com.welvotix.sequispro.android.settings

data class SettingsState(
    val temp: String? = null,
)
