/*
 * Reacts to three kinds of events, picking one by `mode`. Mode 0 updates the fragment's error,
 * empty and loading views from an r_2 value. Mode 1 reloads when a new search keyword arrives
 * while the fragment is resumed. Any other mode reloads when the emitted product type matches the
 * fragment's own. Every branch goes through `fragment.binding!!`, so the binding must be set while
 * events are delivered.
 */
package com.welvotix.sequispro.android.si.silist

import android.view.View
import com.welvotix.sequispro.android.core.entity.ProductType
import z3.J_2
import z3.K_2
import z3.L_2
import z3.r_2

class SIListActionHandler(private val fragment: SIListFragment, private val mode: Int) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		when (mode) {
			0 -> { // load states
				val result = p1 as r_2

				// All three views are hidden first, so at most the one matched below ends up
				// visible.
				fragment.binding!!.error.visibility = View.GONE
				fragment.binding!!.empty.visibility = View.GONE
				fragment.binding!!.loadinglayout.visibility = View.GONE

				when (val state = result.a) {
					is J_2 -> {
						fragment.binding!!.error.visibility = View.VISIBLE
					}
					is L_2 -> {
						// The empty view appears only when `b` and `c` are also L_2. With zero
						// adapter items, `all` returns true, so an empty adapter counts as empty.
						if (result.b is L_2 && result.c is L_2) {
							// the list counts as empty when the adapter holds only divider rows
							val isEmpty = fragment.let { f ->
								(0..<f.pagingAdapter.itemCount).all { i ->
									val vt = f.pagingAdapter.getItemViewType(i)

									vt == f.dividerLarge.layoutId ||
										vt == f.dividerSmall.layoutId
								}
							}

							if (isEmpty) {
								fragment.binding!!.empty.visibility = View.VISIBLE
							}
						}
					}
					is K_2 -> {
						fragment.binding!!.loadinglayout.visibility = View.VISIBLE
					}
				}
			}
			1 -> { // search keyword
				val result = p1 as String?

				when {
					// A null stored keyword always triggers a reload. A stored "abc" with incoming
					// "abc" does not.
					fragment.isResumed && (fragment.keyword == null || fragment.keyword != result) -> {
						fragment.reload()
					}
					else -> {}
				}
			}
			else -> { // product type
				val result = p1 as ProductType?

				when {
					// Only a product type equal to the fragment's triggers a reload. Any other
					// type, including null when the fragment's type is non-null, is ignored.
					result == fragment.productType -> {
						fragment.reload()
					}
					else -> { }
				}
			}
		}
	}
}
