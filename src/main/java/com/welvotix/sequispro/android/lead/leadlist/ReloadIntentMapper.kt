/*
 * Turns a Reload intent into a single StartPaging state holding a new paging source backed by a
 * LeadPageLoader for that keyword.
 */
package com.welvotix.sequispro.android.lead.leadlist

import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import io.reactivex.rxjava3.functions.Function

internal class ReloadIntentMapper(val viewModel: LeadListViewModelImpl) : Function<LeadListIntent, List<LeadListState>> {

    override fun apply(intent: LeadListIntent): List<LeadListState> {

        // Non-Reload intents fail this cast; each reload builds a fresh loader and source rather
        // than reusing the previous one.
        val keyword = (intent as LeadListIntent.Reload).keyword

        val leadPageLoader = LeadPageLoader(viewModel, keyword)
        val sqproPagingDataSource = SqproPagingDataSource(leadPageLoader)
        return listOf(LeadListState.StartPaging(sqproPagingDataSource))
    }

}
