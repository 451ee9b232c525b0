/*
 * Handles DeleteEsub. It cancels the submission by apply number on the network scheduler. Only
 * after the cancel completes does it emit a StartPaging state, which rebuilds the list for the
 * same status type and keyword. Loading is emitted first. If the cancel fails, an Error state is
 * emitted instead of StartPaging.
 */
package com.welvotix.sequispro.android.esub.general.esublist

import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class DeleteEsubIntentMapper(
    private val viewModel: EsubListViewModelImpl
) : Function<EsubListIntent, Observable<Any>> {

    override fun apply(t: EsubListIntent): Observable<Any> {

        val deleteEsub = t as EsubListIntent.DeleteEsub

        val pagingSourceFactory = EsubListPagingSourceFactory(
            viewModel,
            deleteEsub.esubStatusType,
            deleteEsub.keyword
        )

        // This is a lambda, so each invocation constructs a new SqproPagingDataSource over the
        // same factory.
        val pagingDataSource = { SqproPagingDataSource(
            pagingSourceFactory
        ) }

        return viewModel.esubUsecase.cancelEsub(deleteEsub.applyNumber)
            .subscribeOn(viewModel.networkScheduler)
            .andThen(
                Observable.just(
                    listOf(EsubListState.StartPaging(
                        source = pagingDataSource
                    ))
                )
            )
            .compose(viewModel.errorComposer)
            .let {
                Observable.concat(
                    Observable.just(
                        listOf(EsubListState.Loading)
                    ),
                    it
                )
            }
    }
}
