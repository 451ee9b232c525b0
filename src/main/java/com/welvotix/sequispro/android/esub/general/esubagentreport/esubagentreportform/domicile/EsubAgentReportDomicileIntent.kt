/*
 * Actions the domicile fragment sends to its view model. Init is sent once the view exists, and
 * field edits carry the Esub along with the full cached field list.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.domicile

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubAgentReportDomicileIntent {

  data class Init(val esub: Esub) : EsubAgentReportDomicileIntent()

  data class ClickSave(
    val esub: Esub,
    val lastListFieldViewParam: List<FieldViewParam>
  ) : EsubAgentReportDomicileIntent()

  /**
   * changedFieldId identifies the edited entry within lastListFieldViewParam.
   */
  data class OnFieldContentChange(
    val esub: Esub,
    val lastListFieldViewParam: List<FieldViewParam>,
    val changedFieldId: Int
  ) : EsubAgentReportDomicileIntent()

}
