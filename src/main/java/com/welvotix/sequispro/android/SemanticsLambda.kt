/*
 * Attaches a ConstraintLayout measurer as the design info provider in a node's semantics, so that
 * its layout information is reachable through that semantics node.
 */
package com.welvotix.sequispro.android

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class SemanticsLambda(
	private val constraintSet: Measurer
) : (SemanticsPropertyReceiver) -> Unit {

	override fun invoke(it: SemanticsPropertyReceiver) {
		it.designInfoProvider = constraintSet
	}
}
