/*
 * Semantics callback that forwards its receiver and the stored constraintSet to k1.v_2.a.
 */
package com.welvotix.sequispro.android

class SemanticsBlock(val constraintSet: k1.t_2) :
    (androidx.compose.ui.semantics.SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        k1.v_2.a(semantics, constraintSet)
    }
}
