package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.directmeeting

import com.welvotix.sequispro.android.core.util.FieldUtil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

@Suppress("UNCHECKED_CAST")
class FieldContentChangeTransformer : ObservableTransformer<EsubSOFIInsuredAgentReportDirectMeetingIntent, Any> {
  override fun apply(it: Observable<EsubSOFIInsuredAgentReportDirectMeetingIntent>): ObservableSource<Any> {
    return it.j {
      val intent = it as EsubSOFIInsuredAgentReportDirectMeetingIntent.OnFieldContentChange
      val listFieldViewParams = intent.listFieldViewParam
      // The field list is copied before it is emitted, so the state does not share the intent's
      // list object.
      val listFieldViewModified = ArrayList(listFieldViewParams)
      val fieldId = intent.onContentChange
      FieldUtil.findFieldById(fieldId, listFieldViewParams)

      return@j listOf(
        EsubSOFIInsuredAgentReportDirectMeetingState.SubmitField(listFieldViewModified)
      )
    }
  }
}
