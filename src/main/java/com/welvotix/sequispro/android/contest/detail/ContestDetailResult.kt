/*
 * Outcomes matching the contest detail actions: start and loading markers, a refresh failure, an
 * error message, the loaded detail response, a confirmed reset, and a resolved PDF file. The
 * open-PDF result keeps its url, but the share result does not. Being internal, these types stay
 * within this module.
 */
package com.welvotix.sequispro.android.contest.detail

import com.welvotix.sequispro.android.contest.GetContestDetailResponse
import java.io.File

internal sealed class ContestDetailResult {

    data object StartInit : ContestDetailResult()

    data object Loading : ContestDetailResult()

    data object ErrorRefresh : ContestDetailResult()

    data class Error(
        val error: String
    ) : ContestDetailResult()

    data class FinishInit(
        val getContestDetailResponse: GetContestDetailResponse
    ) : ContestDetailResult()

    data object FinishResetNextAction : ContestDetailResult()

    data class FinishOnClickPdf(
        val id: String,
        val url: String,
        val file: File
    ) : ContestDetailResult()

    data class FinishOnClickSharePdf(
        val id: String,
        val file: File
    ) : ContestDetailResult()
}
