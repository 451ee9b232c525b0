/*
 * Maps an edit intent to one navigation state that opens the form with the tapped member
 * unchanged.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredfamilylist

import io.reactivex.rxjava3.functions.Function

internal object ClickEditComposer : Function<Any, Any> {
    override fun apply(intent: Any): Any {
        val clickEdit = intent as EsubInsuredFamilyListIntent.ClickEdit
        return listOf(EsubInsuredFamilyListState.GoToForm(clickEdit.esubFamilyViewParam))
    }
}
