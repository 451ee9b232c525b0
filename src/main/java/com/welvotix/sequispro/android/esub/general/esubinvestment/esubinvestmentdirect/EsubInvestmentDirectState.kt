/*
 * Lists what the investment-direct screen can be told to render; the view model emits these in
 * lists, so one event can carry several states.
 */
package com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentdirect

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.EsubHeaderViewParam

sealed class EsubInvestmentDirectState {

  /**
   * Null when the product is not unit link or has no fund responses.
   */
  data class ShowInvestmentType(
    val listInvestmentType: ArrayList<EsubHeaderViewParam>?
  ): EsubInvestmentDirectState()
  data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubInvestmentDirectState()
  object Loading : EsubInvestmentDirectState()
  data class Error(val error: String) : EsubInvestmentDirectState()
  data class Saved(val esub: Esub) : EsubInvestmentDirectState()

}
