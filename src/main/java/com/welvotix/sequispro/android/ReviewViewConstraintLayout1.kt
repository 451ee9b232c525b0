/*
 * Sets the given ConstraintLayout Measurer as the designInfoProvider semantics property of the
 * node this lambda is applied to.
 */
package com.welvotix.sequispro.android

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class ReviewViewConstraintLayout1(
    private val measurer: Measurer
) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
