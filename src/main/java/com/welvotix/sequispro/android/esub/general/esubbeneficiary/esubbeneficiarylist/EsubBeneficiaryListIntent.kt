package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist

import com.welvotix.sequispro.android.core.entity.Esub

/**
 * Events that change the list carry the list as currently shown, along with any item acted on.
 */
internal sealed class EsubBeneficiaryListIntent {
    data class Init(val esub: Esub) : EsubBeneficiaryListIntent()

    data class ClickAdd(val listEsubBeneficiaryViewParam: List<EsubBeneficiaryViewParam>) : EsubBeneficiaryListIntent()
    data class ClickEdit(val esubBeneficiaryViewParam: EsubBeneficiaryViewParam) : EsubBeneficiaryListIntent()
    data class FinishAddEdit(
        val listEsubBeneficiaryViewParam: List<EsubBeneficiaryViewParam>,
        val esubBeneficiaryViewParam: EsubBeneficiaryViewParam
    ) : EsubBeneficiaryListIntent()

    data class ClickSave(
        val esub: Esub,
        val listEsubBeneficiaryViewParam: List<EsubBeneficiaryViewParam>
    ) : EsubBeneficiaryListIntent()

    /**
     * The id comes from the adapter and is 0 when the item had none.
     */
    data class OnPercentageChange(
        val newProgress: Int,
        val id: Long,
        val listEsubBeneficiaryViewParam: List<EsubBeneficiaryViewParam>
    ) : EsubBeneficiaryListIntent()

    data class ClickDelete(
        val listEsubBeneficiaryViewParam: List<EsubBeneficiaryViewParam>,
        val esubBeneficiaryViewParam: EsubBeneficiaryViewParam
    ) : EsubBeneficiaryListIntent()

    data class ClickAverage(val listEsubBeneficiaryViewParam: List<EsubBeneficiaryViewParam>): EsubBeneficiaryListIntent()
}
