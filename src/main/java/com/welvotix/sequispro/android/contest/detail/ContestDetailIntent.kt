package com.welvotix.sequispro.android.contest.detail

import java.util.HashMap

internal sealed class ContestDetailIntent {

    data class Init(val id: String) : ContestDetailIntent()

    /**
     * downloadedPdf is a star-projected map, so its keys and values read back as Any? and need
     * casts.
     */
    data class OnClickPdf(
        val id: String,
        val url: String,
        val title: String,
        val downloadedPdf: HashMap<*, *>
    ) : ContestDetailIntent()

    data class OnClickSharePdf(
        val id: String,
        val url: String,
        val title: String,
        val downloadedPdf: HashMap<*, *>
    ) : ContestDetailIntent()

    data object ResetNextAction : ContestDetailIntent()
}
