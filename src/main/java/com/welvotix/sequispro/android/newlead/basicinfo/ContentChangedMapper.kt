/*
 * Turns a field change into RefreshComposeField holding what ComposeFieldUtil.replaceAll returns
 * for the current list and the changed field.
 */
package com.welvotix.sequispro.android.newlead.basicinfo

import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldUtil

import io.reactivex.rxjava3.functions.Function

object ContentChangedMapper: Function<NewLeadBasicInfoIntent, NewLeadBasicInfoResult> {
    override fun apply(t: NewLeadBasicInfoIntent): NewLeadBasicInfoResult {
        // The cast throws for any other intent type; intentProcessor routes only this type here.
        val intentChanged = (t as NewLeadBasicInfoIntent.OnComposeFieldContentChanged)
        return NewLeadBasicInfoResult.RefreshComposeField(
            listComposeFieldViewParam = ComposeFieldUtil.replaceAll(
                intentChanged.listComposeFieldViewParam,
                intentChanged.composeFieldViewParam,
            )
        )
    }
}
