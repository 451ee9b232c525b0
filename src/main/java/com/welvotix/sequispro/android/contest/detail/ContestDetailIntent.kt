/*
 * Actions the contest detail screen can send: load a contest by id, open or share a PDF, or clear
 * a pending next action. Both PDF actions carry a string-keyed map of downloaded files.
 */
package com.welvotix.sequispro.android.contest.detail

import java.io.File
import java.util.HashMap

sealed class ContestDetailIntent {

    data class Init(val id: String) : ContestDetailIntent()

    data class OnClickPdf(
        val id: String,
        val url: String,
        val title: String,
        val downloadedPdf: HashMap<String, File>
    ) : ContestDetailIntent()

    data class OnClickSharePdf(
        val id: String,
        val url: String,
        val title: String,
        val downloadedPdf: HashMap<String, File>
    ) : ContestDetailIntent()

    data object ResetNextAction : ContestDetailIntent()
}
