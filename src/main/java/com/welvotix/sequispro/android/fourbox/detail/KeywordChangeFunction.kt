/*
 * Filters the list carried by a keyword-change intent and emits it, adding EmptySearch when
 * nothing matches.
 */
package com.welvotix.sequispro.android.fourbox.detail

import io.reactivex.rxjava3.functions.Function

class KeywordChangeFunction(
    private val viewModel: FourBoxDetailViewModelImpl
) : Function<FourBoxDetailIntent, List<FourBoxDetailState>> {
    override fun apply(intent: FourBoxDetailIntent): List<FourBoxDetailState> {
        // Only OnKeywordChange intents are routed here by ofType, so this cast holds.
        intent as FourBoxDetailIntent.OnKeywordChange
        val filterByKeyword = viewModel.filterByKeyword(
            intent.keyword,
            intent.listFourBoxDetailViewParam
        )
        // listOfNotNull drops the null, so a match yields one state and no match yields two.
        return listOfNotNull(
            FourBoxDetailState.ShowListFourBoxDetailViewParam(
                listFourBoxDetailViewParam = filterByKeyword
            ),
            if (filterByKeyword.isEmpty()) FourBoxDetailState.EmptySearch else null
        )
    }
}
