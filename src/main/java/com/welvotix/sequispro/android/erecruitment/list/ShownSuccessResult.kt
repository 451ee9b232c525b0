/*
 * Maps SuccessShown to UpdateCandidateSucess, which resets the candidate result and adds one to
 * currentTaken.
 */
package com.welvotix.sequispro.android.erecruitment.list

import io.reactivex.rxjava3.functions.Function

internal object ShownSuccessResult : Function<ListIntent.SuccessShown, ListResult> {
    override fun apply(t: ListIntent.SuccessShown): ListResult {
        return ListResult.UpdateCandidateSucess
    }
}
