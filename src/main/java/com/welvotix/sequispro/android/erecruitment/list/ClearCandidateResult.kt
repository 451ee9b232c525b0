/*
 * Maps a ClearCandidate intent to UpdateCandidateError, which listen() uses to reset the candidate
 * result to None.
 */
package com.welvotix.sequispro.android.erecruitment.list

import io.reactivex.rxjava3.functions.Function

internal object ClearCandidateResult : Function<ListIntent.ClearCandidate, ListResult> {
    override fun apply(t: ListIntent.ClearCandidate): ListResult {
        return ListResult.UpdateCandidateError
    }
}
