/*
 * Answers a field-content-change intent by re-emitting the intent's last field list, copied into a
 * new ArrayList, as a single SubmitField state. Unlike ClickSaveComposer, it leaves each field and
 * its error unchanged.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.examineddata

import com.welvotix.sequispro.android.core.util.FieldUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class OnFieldContentChangeTransformer :
        ObservableTransformer<EsubAgentReportExaminedDataIntent.OnFieldContentChange, List<EsubAgentReportExaminedDataState>> {
    override fun apply(upstream: Observable<EsubAgentReportExaminedDataIntent.OnFieldContentChange>): ObservableSource<List<EsubAgentReportExaminedDataState>> =
            upstream
                    .map {
                        // The emitted list is a new instance, so later changes to it do not reach
                        // the intent's list.
                        val clonedList = ArrayList(it.lastListFieldViewParam)

                        FieldUtil.findFieldById(it.changedFieldId, it.lastListFieldViewParam)

                        listOf(EsubAgentReportExaminedDataState.SubmitField(clonedList))
                    }
}
