/*
 * Names the events that the beneficiary list screen sends for handling: loading an Esub, then
 * adding, editing, deleting, re-weighting, averaging and saving beneficiaries. Most events carry
 * the beneficiaries list as it is shown, so the handler gets its working list with each event.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist

import com.welvotix.sequispro.android.core.entity.Esub

internal sealed class EsubBeneficiaryListIntent {
    data class Init(val esub: Esub) : EsubBeneficiaryListIntent()

    data class ClickAdd(val beneficiaries: List<EsubBeneficiaryViewParam>) : EsubBeneficiaryListIntent()
    data class ClickEdit(val beneficiary: EsubBeneficiaryViewParam) : EsubBeneficiaryListIntent()
    data class FinishAddEdit(
        val beneficiaries: List<EsubBeneficiaryViewParam>,
        val beneficiary: EsubBeneficiaryViewParam
    ) : EsubBeneficiaryListIntent()

    data class ClickSave(
        val beneficiaries: List<EsubBeneficiaryViewParam>,
        val esub: Esub
    ) : EsubBeneficiaryListIntent()

    /**
     * recordId comes from the adapter's seek bar and is 0 for an item whose id was null.
     */
    data class OnPercentageChange(
        val newProgress: Int,
        val recordId: Long,
        val beneficiaries: List<EsubBeneficiaryViewParam>
    ) : EsubBeneficiaryListIntent()

    data class ClickDelete(
        val beneficiaries: List<EsubBeneficiaryViewParam>,
        val beneficiary: EsubBeneficiaryViewParam
    ) : EsubBeneficiaryListIntent()

    data class ClickAverage(val beneficiaries: List<EsubBeneficiaryViewParam>): EsubBeneficiaryListIntent()
}
