/*
 * Defines the actions the beneficiary create/edit screen can send. Init carries the parcelled
 * start data, while ClickSave and OnFieldContentChange both carry the beneficiary being edited and
 * the current form fields.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarycreateedit

import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryViewParam

sealed class EsubBeneficiaryCreateEditIntent {
    data class Init(
        val data: EsubBeneficiaryCreateEditParcelData
    ) : EsubBeneficiaryCreateEditIntent()

    data class ClickSave(
        val viewParam: EsubBeneficiaryViewParam,
        val fields: List<FieldViewParam>,
        val beneficiaryList: List<EsubBeneficiaryViewParam>
    ) : EsubBeneficiaryCreateEditIntent()

    /**
     * id marks which field changed. Unlike ClickSave, this action carries no beneficiary list.
     */
    data class OnFieldContentChange(
        val viewParam: EsubBeneficiaryViewParam,
        val fields: List<FieldViewParam>,
        val id: Int
    ) : EsubBeneficiaryCreateEditIntent()
}
