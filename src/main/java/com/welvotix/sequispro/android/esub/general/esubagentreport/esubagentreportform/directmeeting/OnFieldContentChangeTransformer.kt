package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.directmeeting

import android.annotation.SuppressLint
import com.welvotix.sequispro.android.core.util.FieldUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class OnFieldContentChangeTransformer : ObservableTransformer<EsubAgentReportDirectMeetingIntent.OnFieldContentChange, EsubAgentReportDirectMeetingState> {

    @SuppressLint("CheckResult")
    override fun apply(upstream: Observable<EsubAgentReportDirectMeetingIntent.OnFieldContentChange>): ObservableSource<EsubAgentReportDirectMeetingState> {
        // Emits a copy of the incoming field list unchanged, one SubmitField per change intent.
        return upstream.j {
            val intent = it
            val lastFieldViewParams = intent.lastFieldViewParams
            val newLastFieldViewParams = ArrayList(lastFieldViewParams)
            FieldUtil.findFieldById(intent.changedFieldId, lastFieldViewParams)
            return@j listOf(EsubAgentReportDirectMeetingState.SubmitField(
                newLastFieldViewParams
            ))
        }
    }
}
