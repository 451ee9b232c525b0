/*
 * Back action passed to the toolbar as onBack. Invoking it calls finish() on the held activity.
 */
package com.welvotix.sequispro.android

internal class FourBoxPlusIndexActivityRenderUiFinish(
    private val activity: FourBoxPlusIndexActivity,
) : Function0<Unit> {

    override fun invoke() {
        activity.finish()
    }

}
