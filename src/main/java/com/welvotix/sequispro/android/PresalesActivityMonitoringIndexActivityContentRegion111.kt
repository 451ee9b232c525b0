/*
 * Constraint block that adds no links to the element it is applied to.
 */
package com.welvotix.sequispro.android

import androidx.constraintlayout.compose.ConstrainScope

internal object `PresalesActivityMonitoringIndexActivityContentRegion111` : Function1<ConstrainScope, Unit> {


    override fun invoke(it: ConstrainScope) {

    }
}
