package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoappliedinsurancecreateedit

import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoAppliedViewParam

sealed class EsubInsuranceInfoAppliedCreateEditIntent {
    /**
     * Field changes and saves each carry the full field list; changedFieldId names the one field
     * that changed.
     */
    data class OnFieldContentChange(
        val esubInsuranceInfoAppliedViewParam: EsubInsuranceInfoAppliedViewParam,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int,
    ) : EsubInsuranceInfoAppliedCreateEditIntent()
    data class ClickSave(
        val esubInsuranceInfoAppliedViewParam: EsubInsuranceInfoAppliedViewParam,
        val lastListFieldViewParam: List<FieldViewParam>,
        val currency: Currency,
    ) : EsubInsuranceInfoAppliedCreateEditIntent()
    /**
     * Only Init carries listRole.
     */
    data class Init(
        val esubInsuranceInfoAppliedViewParam: EsubInsuranceInfoAppliedViewParam,
        val currency: Currency,
        val listRole: List<Role>,
    ) : EsubInsuranceInfoAppliedCreateEditIntent()
}
