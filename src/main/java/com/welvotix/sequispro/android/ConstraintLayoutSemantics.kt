/*
 * Semantics block that sets designInfoProvider to the given Measurer, so the constraint layout's
 * design info is reachable through the node's semantics.
 */
package com.welvotix.sequispro.android

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class ConstraintLayoutSemantics(val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(
        semantics: SemanticsPropertyReceiver,
    ) {
        semantics.designInfoProvider = measurer
    }
}
