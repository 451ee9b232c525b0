/*
 * No-argument callback that calls navigateBack on the activity it was built with each time it is
 * invoked.
 */
package com.welvotix.sequispro.android

public class NavigateBackAction : Function0<Unit> {
    private final var activity: PresalesActivityMonitoringIndexActivity

    public constructor(activity: PresalesActivityMonitoringIndexActivity) : super() {
        this.activity = activity
    }

    public override fun invoke() {
        this.activity.navigateBack()
    }
}
