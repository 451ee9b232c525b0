/*
 * Defines the three inputs of the rejected-insurance create/edit logic: initial setup with
 * currency and roles, a change to one field, and a save request.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejectedinsurancecreateedit

import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoRejectedViewParam

sealed class EsubInsuranceInfoRejectedCreateEditIntent {
    data class Init(
        val viewParam : EsubInsuranceInfoRejectedViewParam,
        val currency: Currency,
        val listRole: List<Role>
    ): EsubInsuranceInfoRejectedCreateEditIntent()

    /**
     * Carries the whole latest field list together with the id of the field that changed, so a
     * handler gets both the snapshot and what caused the change.
     */
    data class OnFieldContentChange(
        val viewParam : EsubInsuranceInfoRejectedViewParam,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubInsuranceInfoRejectedCreateEditIntent()

    /**
     * Save gets the same field snapshot as a field change, plus the currency to save with.
     */
    data class ClickSave(
        val currency: Currency,
        val viewParam : EsubInsuranceInfoRejectedViewParam,
        val lastListFieldViewParam: List<FieldViewParam>
    ) : EsubInsuranceInfoRejectedCreateEditIntent()
}
