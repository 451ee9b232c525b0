/*
 * Applied as a semantics block, it assigns the held ConstraintLayout Measurer to the receiver's
 * design info provider property and changes nothing else on the receiver.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.welvotix.sequispro.android

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class BranchRegionNameSemantics(private val semanticsState: Measurer):(SemanticsPropertyReceiver)->Unit{
    override fun invoke(semantics: SemanticsPropertyReceiver){
        semantics.designInfoProvider = semanticsState
    }
}
