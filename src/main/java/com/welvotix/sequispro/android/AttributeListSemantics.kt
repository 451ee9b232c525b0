/*
 * Exposes a ConstraintLayout Measurer to tooling by setting it as the design info provider on
 * whatever semantics receiver this function is applied to.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.welvotix.sequispro.android

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class AttributeListSemantics(private val semanticsState: Measurer):(SemanticsPropertyReceiver)->Unit{
    override fun invoke(semantics: SemanticsPropertyReceiver){
        semantics.designInfoProvider = semanticsState
    }
}
