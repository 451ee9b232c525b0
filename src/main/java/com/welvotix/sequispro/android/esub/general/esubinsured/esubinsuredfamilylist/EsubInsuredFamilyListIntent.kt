/*
 * Each action on the insured's family list is one subclass of a sealed class, so a `when` over it
 * can be exhaustive. Actions that change the list carry the current MutableList with them.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredfamilylist

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.EsubFamilyViewParam

sealed class EsubInsuredFamilyListIntent {
    data class Init(val esub: Esub) : EsubInsuredFamilyListIntent()
    /**
     * Carries both the whole list and the finished item, so the receiver gets the item together
     * with the list it belongs to.
     */
    data class FinishAddEdit(val listEsubFamilyViewParam: MutableList<EsubFamilyViewParam>, val esubFamilyViewParam: EsubFamilyViewParam) : EsubInsuredFamilyListIntent()
    data class ClickDelete(val listEsubFamilyViewParam: MutableList<EsubFamilyViewParam>, val esubFamilyViewParam: EsubFamilyViewParam) : EsubInsuredFamilyListIntent()
    data class ClickEdit(val esubFamilyViewParam: EsubFamilyViewParam) : EsubInsuredFamilyListIntent()
    data class ClickAdd(val listEsubFamilyViewParam: MutableList<EsubFamilyViewParam>) : EsubInsuredFamilyListIntent()
    /**
     * Apart from Init, this is the only intent that carries the Esub record.
     */
    data class ClickSave(val esub: Esub, val listEsubFamilyViewParam: MutableList<EsubFamilyViewParam>) : EsubInsuredFamilyListIntent()
}
