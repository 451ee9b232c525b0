/*
 * Turns an EsubFormType into the activity class given by esubUsecase.getEsubActivity, so that a
 * click on a draft knows which screen to open.
 */
package com.welvotix.sequispro.android.esub.general.esublist

import com.welvotix.sequispro.android.core.entity.EsubFormType
import io.reactivex.rxjava3.functions.Function

internal class ClickDraftActivityMapper(
    private val viewModel: EsubListViewModelImpl
) : Function<EsubFormType, Class<*>> {

    override fun apply(t: EsubFormType): Class<*> {
        return viewModel.esubUsecase.getEsubActivity(t)
    }
}
