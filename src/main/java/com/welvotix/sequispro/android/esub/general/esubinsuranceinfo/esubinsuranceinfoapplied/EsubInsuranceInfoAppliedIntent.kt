/*
 * Lists the actions the applied-insurance screen can send, each carrying the data it needs as
 * immutable values.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoAppliedViewParam

sealed class EsubInsuranceInfoAppliedIntent {
    data class Init(
        val esub: Esub
    ) : EsubInsuranceInfoAppliedIntent()

    /**
     * Carries the current entries together with the Esub, as ClickSave does.
     */
    data class ClickAdd(
        val viewParams: List<EsubInsuranceInfoAppliedViewParam>,
        val esub: Esub
    ) : EsubInsuranceInfoAppliedIntent()

    /**
     * Carries both the current list and the single entry produced by adding or editing.
     */
    data class FinishAddEdit(
        val viewParams: List<EsubInsuranceInfoAppliedViewParam>,
        val viewParam: EsubInsuranceInfoAppliedViewParam
    ) : EsubInsuranceInfoAppliedIntent()

    data class ClickEdit(
        val esub: Esub,
        val viewParam: EsubInsuranceInfoAppliedViewParam
    ) : EsubInsuranceInfoAppliedIntent()

    /**
     * Names the entry to delete along with the list it belongs to.
     */
    data class ClickDelete(
        val viewParam: EsubInsuranceInfoAppliedViewParam,
        val viewParams: List<EsubInsuranceInfoAppliedViewParam>
    ) : EsubInsuranceInfoAppliedIntent()

    data class ClickSave(
        val viewParams: List<EsubInsuranceInfoAppliedViewParam>,
        val esub: Esub
    ) : EsubInsuranceInfoAppliedIntent()

}
