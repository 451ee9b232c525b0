/*
 * Compose content lambda that draws the screen by delegating to the activity's renderContent.
 */
package com.welvotix.sequispro.android

import androidx.compose.runtime.Composer

internal class PresalesActivityMonitoringAgentActivityOnCreate1(
    private val activity: PresalesActivityMonitoringAgentActivity
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Skip recomposition when the inputs are unchanged
        if ((flags and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Any other flags value, or a composer not skipping, leads to a full render.
            activity.renderContent(0, composer)
        }
    }
}
