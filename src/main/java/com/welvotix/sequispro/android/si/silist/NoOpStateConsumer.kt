/*
 * A callback that accepts an r_2 value and ignores it.
 */
package com.welvotix.sequispro.android.si.silist

import z3.r_2

class NoOpStateConsumer : (r_2) -> Unit {
	override fun invoke(p1: r_2) { }
}
