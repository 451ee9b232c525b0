/*
 * Draws one lazy-list row by looking up the attribute at the row's index and passing it, with a
 * shared modifier, to the activity's attribute list.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.welvotix.sequispro.android.presalesactivitymonitoring.Attribute

class ShowDataItemContent(
	private val items: List<Attribute>,
	private val activity: PresalesActivityMonitoringIndexActivity,
	private val modifier: Modifier
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

	override fun invoke(p1: LazyItemScope, index: Int, composer: Composer, p4: Int) {
		// The index must be within items, or this throws.
		val item = items[index]
		activity.ComposeAttributeList(
			modifier = modifier,
			attribute = item,
			composer = composer,
			changed = 0
		)
	}

}
