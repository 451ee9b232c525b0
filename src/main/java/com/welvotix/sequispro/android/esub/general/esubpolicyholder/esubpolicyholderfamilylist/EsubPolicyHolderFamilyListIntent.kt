/*
 * Lists the user intents of the policy holder family list screen as a sealed hierarchy, so a
 * handler can match them exhaustively. The add, finish-add-edit, save and delete intents carry the
 * whole current family list along with any single family or Esub, while Init and ClickEdit carry
 * only one object.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderfamilylist

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.EsubFamilyViewParam

sealed class EsubPolicyHolderFamilyListIntent {
    data class Init(val esub: Esub) : EsubPolicyHolderFamilyListIntent()
    data class ClickAdd(
        val families: List<EsubFamilyViewParam>
    ) : EsubPolicyHolderFamilyListIntent()
    data class FinishAddEdit(
        val families: List<EsubFamilyViewParam>, val family: EsubFamilyViewParam
    ) : EsubPolicyHolderFamilyListIntent()
    data class ClickEdit(val family: EsubFamilyViewParam) : EsubPolicyHolderFamilyListIntent()
    data class ClickSave(
        val families: List<EsubFamilyViewParam>, val esub: Esub
    ) : EsubPolicyHolderFamilyListIntent()

    data class ClickDelete(
        val families: List<EsubFamilyViewParam>, val family: EsubFamilyViewParam,
    ) : EsubPolicyHolderFamilyListIntent()
}
