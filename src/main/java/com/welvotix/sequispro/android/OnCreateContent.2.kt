/*
 * Composable entry point that draws the index screen by delegating to the activity's
 * ComposeRenderUI.
 */
package com.welvotix.sequispro.android

import androidx.compose.runtime.Composable

class OnCreateContent(private val activity: PresalesActivityMonitoringIndexActivity) {

    @Composable
    operator fun invoke() {
        activity.ComposeRenderUI()
    }
}
