/*
 * Results the domicile view model emits for the fragment to render. Loading is the only state that
 * shows the loading indicator.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.domicile

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubAgentReportDomicileState {

  class Loading : EsubAgentReportDomicileState()

  data class Verified(val esub: Esub) : EsubAgentReportDomicileState()

  /**
   * Holds every field, including disabled ones, which the fragment filters out before display.
   */
  data class SubmitField(val listFieldViewParam: List<FieldViewParam>) :
    EsubAgentReportDomicileState()

  data class Error(val error: String) : EsubAgentReportDomicileState()

}
