/*
 * Maps each OnFieldContentChange intent to a SubmitField state carrying a copy of the intent's
 * field list, so the view gets its current fields back after an edit. No field's value or error is
 * changed here; errors are set by the ClickSave branch of EsubAgentReportDirectMeetingTransformer.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.directmeeting

import android.annotation.SuppressLint
import com.welvotix.sequispro.android.core.util.FieldUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class OnFieldContentChangeTransformer : ObservableTransformer<EsubAgentReportDirectMeetingIntent.OnFieldContentChange, List<EsubAgentReportDirectMeetingState>> {

    @SuppressLint("CheckResult")
    override fun apply(upstream: Observable<EsubAgentReportDirectMeetingIntent.OnFieldContentChange>): ObservableSource<List<EsubAgentReportDirectMeetingState>> {
        return upstream.map {
            val intent = it
            val lastFieldViewParams = intent.lastListFieldViewParam
            // The emitted list is a new ArrayList, not the intent's own instance.
            val newLastFieldViewParams = ArrayList(lastFieldViewParams)
            FieldUtil.findFieldById(intent.changedFieldId, lastFieldViewParams)
            return@map listOf(EsubAgentReportDirectMeetingState.SubmitField(
                newLastFieldViewParams
            ))
        }
    }
}
