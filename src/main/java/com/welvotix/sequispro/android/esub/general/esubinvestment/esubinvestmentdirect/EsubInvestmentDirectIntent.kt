/*
 * Defines the three user actions the investment-direct view model reacts to, each carrying the
 * esub and, for edits and saves, the field list as last shown.
 */
package com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentdirect

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubInvestmentDirectIntent {

  data class Init(val esub: Esub) : EsubInvestmentDirectIntent()
  data class OnFieldContentChange(val esub: Esub, val lastListFieldViewParam: List<FieldViewParam>, val changedFieldId: Int) : EsubInvestmentDirectIntent()
  data class ClickSave(val lastListFieldViewParam: List<FieldViewParam>, val esub: Esub) : EsubInvestmentDirectIntent()

}
