/*
 * Semantics block that sets designInfoProvider to the given Measurer, so anything reading the
 * layout's semantics can query its constraint design information.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.welvotix.sequispro.android

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class `PresalesActivityMonitoringIndexActivityMainContentConstraintLayout1` (private val constraints: Measurer) : Function1<SemanticsPropertyReceiver, Unit> {


    override fun invoke(it: SemanticsPropertyReceiver) {

        it.designInfoProvider = constraints
    }
}
