/*
 * Models the five states the payer-address screen can render, from loading and errors to a new
 * field list or the saved Esub.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubPayerAddressState {

  data object Loading : EsubPayerAddressState()

  /**
   * Carries no message, unlike Error.
   */
  data object ErrorRetry : EsubPayerAddressState()

  data class Error(val error: String) : EsubPayerAddressState()

  data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubPayerAddressState()

  data class Saved(val esub: Esub) : EsubPayerAddressState()

}
