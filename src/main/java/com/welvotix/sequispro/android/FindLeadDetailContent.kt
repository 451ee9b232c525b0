/*
 * Wraps the activity so that Compose can call its Content composable as a function.
 */
package com.welvotix.sequispro.android

import androidx.compose.runtime.Composable

internal class FindLeadDetailContent(
    private val activity: FindLeadDetailActivity
) {


    @Composable
    operator fun invoke() {
        activity.Content()
    }

}
