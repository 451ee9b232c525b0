/*
 * Maps a ClickPdf intent to a GoToPdfScreen state for the intent's PDF URL, returned as a one-item
 * list.
 */
package com.welvotix.sequispro.android.si.sichooseplan

import io.reactivex.rxjava3.functions.Function

object ClickPdfMapper : Function<SIChoosePlanIntent, Any> {

    override fun apply(srcIntent: SIChoosePlanIntent): Any {

        val intent = srcIntent as SIChoosePlanIntent.ClickPdf

        val state = SIChoosePlanState.GoToPdfScreen(intent.pdfUrl)
        return listOf(state)
    }
}
