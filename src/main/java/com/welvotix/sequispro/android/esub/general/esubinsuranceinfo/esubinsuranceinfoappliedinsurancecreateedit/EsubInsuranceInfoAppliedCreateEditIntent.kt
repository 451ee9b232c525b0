/*
 * Lists the intents the applied-insurance create/edit screen can send: a field content change, a
 * save, and an initial load.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoappliedinsurancecreateedit

import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoAppliedViewParam

/**
 * Every intent carries the current EsubInsuranceInfoAppliedViewParam. Save and field-change
 * intents also carry the full field list.
 */
sealed class EsubInsuranceInfoAppliedCreateEditIntent {
    /**
     * changedFieldId is an Int id for the edited field, sent together with the whole list.
     */
    data class OnFieldContentChange(
        val viewParam: EsubInsuranceInfoAppliedViewParam,
        val listFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int,
    ) : EsubInsuranceInfoAppliedCreateEditIntent()
    data class ClickSave(
        val currency: Currency,
        val viewParam: EsubInsuranceInfoAppliedViewParam,
        val listFieldViewParam: List<FieldViewParam>,
    ) : EsubInsuranceInfoAppliedCreateEditIntent()
    /**
     * Init carries the currency and role list, while ClickSave carries only the currency.
     */
    data class Init(
        val currency: Currency,
        val viewParam: EsubInsuranceInfoAppliedViewParam,
        val listRole: List<Role>,
    ) : EsubInsuranceInfoAppliedCreateEditIntent()
}
