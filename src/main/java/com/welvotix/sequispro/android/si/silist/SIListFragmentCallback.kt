/*
 * Reloads the fragment from two callbacks: from `b` only when the result code is RESULT_OK, and
 * from `a` always.
 */
package com.welvotix.sequispro.android.si.silist

import R3.j
import f.a_2
import f.b_2

class SIListFragmentCallback(private val fragment: SIListFragment) :
	b_2<a_2>,
	j {
	override fun b(result: a_2) {
		when (result.a) {
			android.app.Activity.RESULT_OK -> {
				fragment.reload()
			}
			else -> {}
		}
	}

	override fun a() {
		fragment.reload()
	}
}
