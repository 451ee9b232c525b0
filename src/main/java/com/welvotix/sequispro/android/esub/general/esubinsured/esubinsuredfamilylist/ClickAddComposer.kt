package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredfamilylist

import com.welvotix.sequispro.android.esub.general.EsubFamilyViewParam

import io.reactivex.rxjava3.functions.Function

internal object ClickAddComposer : Function<Any, Any> {
    override fun apply(intent: Any): Any {
        val clickAdd = intent as EsubInsuredFamilyListIntent.ClickAdd
        // The new member gets the next id after the highest one in the list
        val newId = (clickAdd.listEsubFamilyViewParam.maxOfOrNull { it.id ?: 0L } ?: 0L) + 1
        // Null ids count as 0, so ids 1, 4, 2 give 5, and an empty list gives 1.
        val newViewParam = EsubFamilyViewParam(id = newId)
        return listOf(EsubInsuredFamilyListState.GoToForm(newViewParam))
    }
}
