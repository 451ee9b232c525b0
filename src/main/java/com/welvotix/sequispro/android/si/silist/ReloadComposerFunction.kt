/*
 * Maps a Reload intent to a one-element state list that starts paging from a new page loader for
 * the intent's keyword and product type.
 */
package com.welvotix.sequispro.android.si.silist

import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import io.reactivex.rxjava3.functions.Function

class ReloadComposerFunction(val viewModel: SIListViewModelImpl) : Function<Any, Any> {
	override fun apply(upstream: Any): Any {
		val result = upstream as SIListIntent // reload intent
		// Any intent that is not Reload fails here with a ClassCastException.
		val intent = result as SIListIntent.Reload

		val sqproPagingDataSource = SqproPagingDataSource(
			SIListPageLoader(viewModel, intent.productType, intent.keyword)
		)

		return listOf(SIListState.StartPaging(sqproPagingDataSource))
	}
}
