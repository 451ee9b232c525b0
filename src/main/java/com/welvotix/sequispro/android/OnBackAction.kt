/*
 * Calls finish() on the activity each time it is invoked, as the toolbar's back click does.
 */
package com.welvotix.sequispro.android

internal class OnBackAction(val activity: PresalesActivityMonitoringAgentActivity) : Function0<Unit> {
    override fun invoke() = activity.finish()
}
