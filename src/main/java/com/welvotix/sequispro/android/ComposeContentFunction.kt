package com.welvotix.sequispro.android

import androidx.compose.runtime.Composer

class ComposeContentFunction(private val activity: EsubNewAssetListActivity) :
    (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2 && composer.skipping) {
            // Reuses the group emitted last time instead of calling renderUI again.
            composer.skipToGroupEnd()
        } else {
            activity.renderUI(0, composer)
        }
    }
}
