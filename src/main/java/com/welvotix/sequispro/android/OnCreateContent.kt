/*
 * A composable entry point that draws the screen by delegating to the activity's RenderUI.
 */
package com.welvotix.sequispro.android

import androidx.compose.runtime.Composable

class OnCreateContent(private val activity: FourBoxPlusDetailActivity) {

    @Composable
    operator fun invoke() {
        activity.RenderUI()
    }
}
