package com.welvotix.sequispro.android.contest.detail

import com.welvotix.sequispro.android.contest.GetContestDetailResponse
import java.io.File
import java.util.HashMap

/**
 * Immutable screen state produced by the reducer. A null dataState means the first load has not
 * finished, either before Init or after StartInit.
 */
data class ContestDetailState(
    val error: String = "",
    val isLoading: Boolean = false,
    val dataState: DataState? = null,
    val downloadedPdf: HashMap<String, File> = hashMapOf(), // downloaded files, keyed by id
    val nextAction: NextAction? = null,
) {

    sealed class DataState {
        /**
         * Error on First Load
         */
        data object ErrorRetry: DataState()

        data class ShowData(
            val getContestDetailResponse: GetContestDetailResponse,

            ) : DataState()

    }

    /**
     * Should event to implement only once
     */
    sealed class NextAction {

        /**
         * If user click a pdf
         * and file is already downloaded
         */
        data class GoToPreviewPdf(
            val url: String,
            val title: String,
        ) : NextAction()

        /**
         * Carries the local file itself, so sharing needs no further download once this is
         * emitted.
         */
        data class SharePdf(
            val file: File,
        ) : NextAction()
    }
}
