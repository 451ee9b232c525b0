/*
 * Copies the keyword unchanged into a FinishOnKeywordChange result; no trimming happens, so an
 * empty keyword shows every item and surrounding spaces must match.
 */
package com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch

import io.reactivex.rxjava3.functions.Function

object KeywordChangeMapper : Function<AdvanceChooseSearchIntent.OnKeywordChange, AdvanceChooseSearchResult> {

    override fun apply(t: AdvanceChooseSearchIntent.OnKeywordChange): AdvanceChooseSearchResult =
        AdvanceChooseSearchResult.FinishOnKeywordChange(keyword = t.keyword)
}
