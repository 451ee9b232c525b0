/*
 * Answers each field-change intent with one SubmitField state holding a copy of the intent's last
 * field list. The intent is cast to OnFieldContentChange without a check, so this transformer must
 * only receive that type. The merging composer ensures this by filtering with ofType.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.cancellation

import com.welvotix.sequispro.android.core.util.FieldUtil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class OnFieldContentChangeTransformer : ObservableTransformer<EsubAgentReportCancellationIntent, List<EsubAgentReportCancellationState>> {

    override fun apply(intentObservable: Observable<EsubAgentReportCancellationIntent>):
            ObservableSource<List<EsubAgentReportCancellationState>> =
            intentObservable
                    .map { intent ->
                        intent as EsubAgentReportCancellationIntent.OnFieldContentChange
                        val originalListFieldViewParam = intent.lastListFieldViewParam
                        // A new list, so the emitted state never shares a list with the intent.
                        var listFieldViewParam = originalListFieldViewParam.toMutableList()
                        FieldUtil.findFieldById(intent.changedFieldId, originalListFieldViewParam)

                        listOf(EsubAgentReportCancellationState.SubmitField(listFieldViewParam))
                    }

}
