/*
 * Lets setContent call ForceUpdateActivity.renderContent as a composable function.
 */
package com.welvotix.sequispro.android

import androidx.compose.runtime.Composable

internal class ForceUpdateContent(
    private val activity: ForceUpdateActivity
) {


    @Composable
    operator fun invoke() {
        activity.renderContent()
    }

}
