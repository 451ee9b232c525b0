/*
 * Registers a Koin factory that builds a new EFLKHistoryPresenter per request from the screen
 * passed in, one graph lookup and its disposables.
 */
package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.EFLKHistoryActivity
import com.welvotix.sequispro.android.eflk.history.EFLKHistoryPresenter
import com.welvotix.sequispro.android.eflk.history.EFLKHistoryPresenterImpl
import org.koin.dsl.module

val eflkHistoryModule = module {
    factory<EFLKHistoryPresenter> { (activity: EFLKHistoryActivity) ->
        EFLKHistoryPresenterImpl(activity, get(), activity.disposables)
    }
}
