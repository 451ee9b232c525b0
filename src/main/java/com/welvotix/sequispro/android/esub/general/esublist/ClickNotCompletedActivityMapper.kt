/*
 * Resolves an EsubFormType to the activity class given by esubUsecase.getEsubFormActivity, for
 * when a not-completed item is clicked.
 */
package com.welvotix.sequispro.android.esub.general.esublist

import com.welvotix.sequispro.android.core.entity.EsubFormType
import io.reactivex.rxjava3.functions.Function

internal class ClickNotCompletedActivityMapper(
    private val viewModel: EsubListViewModelImpl
) : Function<EsubFormType, Class<*>> {

    override fun apply(t: EsubFormType): Class<*> {
        return viewModel.esubUsecase.getEsubFormActivity(t)
    }
}
