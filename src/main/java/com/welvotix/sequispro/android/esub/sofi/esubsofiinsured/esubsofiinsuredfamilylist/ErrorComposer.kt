/*
 * Converts a thrown error into a one-item state list holding an Error state with a message. The
 * view model's errorStream uses it through onErrorReturn to replace a failed stream's error with
 * this value.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist

import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListState.Error
import io.reactivex.rxjava3.functions.Function

object ErrorComposer : Function<Throwable, Any> {

    override fun apply(error: Throwable): List<EsubSOFIInsuredFamilyListState> {

        // Response
        val errorMessage = StringUtil.getErrorMessage(error)
        // The message text comes from StringUtil.getErrorMessage.
        return listOf(
            Error(errorMessage)
        )
    }

}
