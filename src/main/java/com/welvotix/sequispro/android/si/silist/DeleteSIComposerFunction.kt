package com.welvotix.sequispro.android.si.silist

import A6.b_2
import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class DeleteSIComposerFunction(val viewModel: SIListViewModelImpl) : Function<Any, Any> {
	override fun apply(upstream: Any): Any {
		val result = upstream as SIListIntent
		val intent = result as SIListIntent.DeleteSI

		// The delete runs on the io scheduler, and paging restarts only after it completes.
		val d1 = viewModel
			.useCase
			.deleteSI(intent.siNumber, intent.productType)
			.subscribeOn(viewModel.networkScheduler)

		val sqproPagingDataSource = SqproPagingDataSource(
			SIListPageLoader(viewModel, intent.productType, intent.keyword)
		)
		// If the delete fails, StartPaging is skipped and the error reaches errorComposer.
		val d2 = d1
			.andThen(Observable.i(b_2.G(SIListState.StartPaging(sqproPagingDataSource))))
			.compose(viewModel.errorComposer)

		return Observable.c(Observable.i(b_2.G(SIListState.Loading)), d2)
	}
}
