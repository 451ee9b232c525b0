/*
 * Registers a Koin factory that builds a new EFLKWorkPresenter per request from the screen passed
 * in, one graph lookup and its disposables.
 */
package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.EFLKWorkActivity
import com.welvotix.sequispro.android.eflk.eflkindex.work.EFLKWorkPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.work.EFLKWorkPresenterImpl
import org.koin.dsl.module

val eflkWorkModule = module {
    factory<EFLKWorkPresenter> { (activity: EFLKWorkActivity) ->
        EFLKWorkPresenterImpl(activity, get(), activity.disposables)
    }
}
