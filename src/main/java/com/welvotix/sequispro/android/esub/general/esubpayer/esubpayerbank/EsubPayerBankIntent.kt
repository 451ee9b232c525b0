package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerbank

import com.welvotix.sequispro.android.core.entity.Esub

/**
 * Every intent carries the Esub; all but Init also carry the last field view list.
 */
sealed class EsubPayerBankIntent {
    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<ListFieldViewParam>,
        val changedFieldId: Int
    ) :
        EsubPayerBankIntent()

    data class ClickSave(
        val esub: Esub,
        val lastListFieldViewParam: List<ListFieldViewParam>
    ) :
        EsubPayerBankIntent()

    data class Init(
        val esub: Esub
    ) :
        EsubPayerBankIntent()
}
