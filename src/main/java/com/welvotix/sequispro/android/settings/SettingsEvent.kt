package com.welvotix.sequispro.android.settings

/**
 * One-shot events SettingsViewModel sends to SettingsScreen.
 */
sealed class SettingsEvent {
    data object RequestDeleteAccountSuccess : SettingsEvent()
}
