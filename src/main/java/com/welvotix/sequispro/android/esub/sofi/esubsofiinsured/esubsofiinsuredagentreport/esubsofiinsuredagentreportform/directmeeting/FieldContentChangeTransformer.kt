/*
 * Handles OnFieldContentChange by re-emitting the intent's last field list as a SubmitField state,
 * so the view redraws the fields it already holds.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.directmeeting

import com.welvotix.sequispro.android.core.util.FieldUtil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

@Suppress("UNCHECKED_CAST")
class FieldContentChangeTransformer : ObservableTransformer<EsubSOFIInsuredAgentReportDirectMeetingIntent, List<EsubSOFIInsuredAgentReportDirectMeetingState>> {
  override fun apply(it: Observable<EsubSOFIInsuredAgentReportDirectMeetingIntent>): ObservableSource<List<EsubSOFIInsuredAgentReportDirectMeetingState>> {
    return it.map {
      // Only OnFieldContentChange intents may arrive here; the merge branch filters with ofType,
      // and any other class throws on this cast.
      val intent = it as EsubSOFIInsuredAgentReportDirectMeetingIntent.OnFieldContentChange
      val listFieldViewParams = intent.lastListFieldViewParam
      // The emitted list is a new ArrayList, separate from the intent's list.
      val listFieldViewModified = ArrayList(listFieldViewParams)
      val fieldId = intent.changedFieldId
      FieldUtil.findFieldById(fieldId, listFieldViewParams)

      return@map listOf(
        EsubSOFIInsuredAgentReportDirectMeetingState.SubmitField(listFieldViewModified)
      )
    }
  }
}
