/*
 * Passes the clicked family member straight through as a navigation state that opens the form for
 * editing.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist

import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListIntent.ClickEdit
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListState.GoToForm
import io.reactivex.rxjava3.functions.Function

object ClickEditComposer : Function<EsubSOFIInsuredFamilyListIntent, Any> {

    override fun apply(intent: EsubSOFIInsuredFamilyListIntent): List<EsubSOFIInsuredFamilyListState> {
        val family = (intent as ClickEdit).family
        // The id is kept as is, so the finish composer later replaces this entry in place instead
        // of appending it.
        return listOf(GoToForm(family))
    }

}
