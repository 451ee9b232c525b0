/*
 * Handles a Reload intent synchronously. It builds a StartPaging state whose source lambda creates
 * a SqproPagingDataSource over a paging factory for the intent's status type and keyword; no
 * Loading state is emitted.
 */
package com.welvotix.sequispro.android.esub.general.esublist

import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import io.reactivex.rxjava3.functions.Function

internal class ReloadIntentMapper(
    private val viewModel: EsubListViewModelImpl
) : Function<EsubListIntent, Any> {

    override fun apply(t: EsubListIntent): Any {
        val reload = t as EsubListIntent.Reload

        val pagingSourceFactory = EsubListPagingSourceFactory(
            viewModel,
            reload.esubStatusType,
            reload.keyword
        )

        val pagingDataSource = { SqproPagingDataSource(
            pagingSourceFactory
        ) }

        return listOf(EsubListState.StartPaging(
            source = pagingDataSource
        ))
    }
}
