/*
 * The states the SI list view model emits, delivered to the screen as lists of these values.
 */
package com.welvotix.sequispro.android.si.silist

import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource

sealed class SIListState {
	object Loading : SIListState()

	data class StartPaging(
		val sqproPagingDataSource: SqproPagingDataSource,
	) : SIListState()

	data class Error(val error: String) : SIListState()
}
