/*
 * Routes a click on an index item to the adapter's listener, using the FourBoxGetIndexResponse
 * stored in the clicked view's tag. Type 0 opens growth detail and type 1 views detail through a
 * FourBoxIndexListAdapter; any other type views detail through a FourBoxIndexGridAdapter.
 */
package com.welvotix.sequispro.android.fourbox.index

import android.view.View
import androidx.recyclerview.widget.O_2
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetIndexResponse

class FourBoxIndexClickListener constructor(
	private val holder: O_2,
	private val type: Int
) : View.OnClickListener {
	companion object {
		private const val TYPE_LIST = 0
		private const val TYPE_SELECT = 1
	}

	override fun onClick(v: View) {
		val listener = holder
		// The holder must be the adapter class that matches the type, or the cast throws; a view
		// whose tag is not a FourBoxGetIndexResponse is ignored.
		when (type) {
			TYPE_LIST -> {
				if (v.tag is FourBoxGetIndexResponse) {
					val response = v.tag as FourBoxGetIndexResponse
					(listener as FourBoxIndexListAdapter).listener.openGrowthDetail(response)
				}
			}
			TYPE_SELECT -> {
				if (v.tag is FourBoxGetIndexResponse) {
					val response = v.tag as FourBoxGetIndexResponse
					(listener as FourBoxIndexListAdapter).listener.viewDetail(response)
				}
			}
			else -> {
				if (v.tag is FourBoxGetIndexResponse) {
					val response = v.tag as FourBoxGetIndexResponse
					(listener as FourBoxIndexGridAdapter).listener.viewDetail(response)
				}
			}
		}
	}

}
