/*
 * Handles field-change intents by sending the form's field list back to the view. Each intent
 * yields one SubmitField built from a mutable copy of the list the intent carried.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.examineddata

import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.examineddata.EsubSOFIInsuredAgentReportExaminedDataIntent.OnFieldContentChange
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.examineddata.EsubSOFIInsuredAgentReportExaminedDataState.SubmitField

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class OnFieldContentChangeTransformer : ObservableTransformer<EsubSOFIInsuredAgentReportExaminedDataIntent, EsubSOFIInsuredAgentReportExaminedDataState> {

    override fun apply(intent: Observable<EsubSOFIInsuredAgentReportExaminedDataIntent>): ObservableSource<EsubSOFIInsuredAgentReportExaminedDataState> {
        return intent
            .flatMapIterable<EsubSOFIInsuredAgentReportExaminedDataState> { action ->
                action as OnFieldContentChange
                val fieldViewParams = action.lastListFieldViewParam.toMutableList()

                // The run block's value is the emitted list, built from the copy made above. The
                // looked-up field does not alter the fields sent back.
                FieldUtil
                    .findFieldById(action.changedFieldId, action.lastListFieldViewParam)
                    .run {
                        listOf(SubmitField(fieldViewParams))
                    }
            }
    }
}
