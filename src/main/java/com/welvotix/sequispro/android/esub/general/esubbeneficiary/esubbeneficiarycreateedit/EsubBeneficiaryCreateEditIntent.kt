package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarycreateedit

import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryViewParam

/**
 * Events from the create/edit screen. ClickSave also carries the whole beneficiary list, and
 * OnFieldContentChange carries the id of the field that changed.
 */
sealed class EsubBeneficiaryCreateEditIntent {
    data class Init(
        val esubBeneficiaryCreateEditParcelData: EsubBeneficiaryCreateEditParcelData
    ) : EsubBeneficiaryCreateEditIntent()

    data class ClickSave(
        val esubBeneficiaryViewParam: EsubBeneficiaryViewParam,
        val lastListFieldViewParam: List<Any?>,
        val listEsubBeneficiaryViewParam: List<EsubBeneficiaryViewParam>
    ) : EsubBeneficiaryCreateEditIntent()

    data class OnFieldContentChange(
        val esubBeneficiaryViewParam: EsubBeneficiaryViewParam,
        val lastListFieldViewParam: List<Any?>,
        val changedFieldId: Int
    ) : EsubBeneficiaryCreateEditIntent()
}
