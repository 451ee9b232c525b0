/*
 * Registers a Koin factory that makes a new EFLKChoosePositionPresenter per request, built on the
 * screen passed in, one graph lookup and the screen's disposables.
 */
package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.EFLKChoosePositionActivity
import com.welvotix.sequispro.android.eflk.chooseposition.EFLKChoosePositionPresenter
import com.welvotix.sequispro.android.eflk.chooseposition.EFLKChoosePositionPresenterImpl
import org.koin.dsl.module

val eflkChoosePositionModule = module {
    factory<EFLKChoosePositionPresenter> { (activity: EFLKChoosePositionActivity) ->
        EFLKChoosePositionPresenterImpl(activity, get(), activity.disposables)
    }
}
