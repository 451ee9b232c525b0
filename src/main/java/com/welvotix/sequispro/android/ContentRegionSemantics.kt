/*
 * Holds a ConstraintLayout Measurer and, when invoked on a semantics receiver, records that
 * measurer as its design info provider; no other semantics property is set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.welvotix.sequispro.android

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class ContentRegionSemantics(private val semanticsState: Measurer):(SemanticsPropertyReceiver)->Unit{
    override fun invoke(semantics: SemanticsPropertyReceiver){
        semantics.designInfoProvider = semanticsState
    }
}
