/*
 * Semantics block that sets the ConstraintLayout measurer as the node's designInfoProvider, which
 * exposes layout design information through semantics.
 */
package com.welvotix.sequispro.android

import androidx.constraintlayout.compose.designInfoProvider

class SemanticsApply(private val measurer: androidx.constraintlayout.compose.Measurer) : Function1<androidx.compose.ui.semantics.SemanticsPropertyReceiver, kotlin.Unit> {

    override fun invoke(semantics: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
