package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.presalesactivitymonitoring.Attribute

class ShowDataItemsDefault(
	private val items: List<Attribute>
) : Function1<Int, Any?> {

	// Every item has the same (null) content type.
	override fun invoke(index: Int): Any? {
		// Out-of-range indexes throw here instead of returning null.
		items[index]
		return null
	}
}
