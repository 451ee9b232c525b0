/*
 * Turns a DeleteSI intent into list states: Loading first, then a fresh paging source once the
 * deletion finishes. Failures are mapped through the view model's errorComposer.
 */
package com.welvotix.sequispro.android.si.silist

import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class DeleteSIComposerFunction(val viewModel: SIListViewModelImpl) : Function<Any, Observable<Any>> {
	override fun apply(upstream: Any): Observable<Any> {
		val intent = upstream as SIListIntent.DeleteSI

		// Nothing runs yet. The deletion starts only when concat below subscribes to
		// pagingAfterDelete, and the network work runs on networkScheduler.
		val deletion = viewModel
			.useCase
			.deleteSI(intent.siNumber, intent.productType)
			.subscribeOn(viewModel.networkScheduler)

		val sqproPagingDataSource = SqproPagingDataSource(
			SIListPageLoader(viewModel, intent.productType, intent.keyword)
		)
		// andThen emits StartPaging only after the deletion completes, so the list reloads from a
		// source that no longer holds the deleted item.
		val pagingAfterDelete = deletion
			.andThen(Observable.just(listOf(SIListState.StartPaging(sqproPagingDataSource))))
			.compose(viewModel.errorComposer)

		// concat emits Loading before it subscribes to the deletion, so the loading state always
		// comes first.
		return Observable.concat(Observable.just(listOf(SIListState.Loading)), pagingAfterDelete)
	}
}
