/*
 * Handles field edits by sending the edited field list back as a SubmitField state so the form
 * redraws. The cast relies on IntentTransformer's routing to pass in only OnFieldContentChange
 * intents, because any other type would throw ClassCastException.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.incorrectanswer

import com.welvotix.sequispro.android.core.util.FieldUtil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

internal class FieldChangeTransformer: ObservableTransformer<EsubAgentReportIncorrectAnswerIntent, List<EsubAgentReportIncorrectAnswerState>> {
    override fun apply(it: Observable<EsubAgentReportIncorrectAnswerIntent>): ObservableSource<List<EsubAgentReportIncorrectAnswerState>> {
        return it.map { intent ->
            intent as EsubAgentReportIncorrectAnswerIntent.OnFieldContentChange
            val fields = intent.lastListFieldViewParam
            // A new ArrayList, so the emitted state does not share its list instance with the
            // intent.
            val changedFields = ArrayList(fields)
            FieldUtil.findFieldById(intent.changedFieldId, fields)
            listOf(
                EsubAgentReportIncorrectAnswerState.SubmitField(
                    listFieldViewParam = changedFields
                )
            )
        }
    }
}
