/*
 * Wraps the take outcome as UpdateCandidateResult. listen() stores it and, on Success, removes
 * that candidate from listStream.
 */
package com.welvotix.sequispro.android.erecruitment.list

import com.welvotix.sequispro.android.erecruitment.list.usecase.CandidateResult

import io.reactivex.rxjava3.functions.Function

internal object ToCandidateResult : Function<CandidateResult, ListResult> {
    override fun apply(t: CandidateResult): ListResult {
        return ListResult.UpdateCandidateResult(t)
    }
}
