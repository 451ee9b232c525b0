package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerbank

import com.welvotix.sequispro.android.core.entity.Esub

/**
 * Loading is a singleton; the other states are data classes compared by their payload.
 */
sealed class EsubPayerBankState {
    object Loading : EsubPayerBankState()

    data class SubmitField(
        val listFieldViewParam: List<ListFieldViewParam>
    ) :
        EsubPayerBankState()

    data class Error(val error: String) : EsubPayerBankState()

    data class Saved(val esub: Esub) : EsubPayerBankState()
}
