/*
 * Registers a Koin factory that returns a new EFLKCreateContactPresenter for each request, wired
 * to the screen passed in and its disposables.
 */
package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.EFLKCreateContactActivity
import com.welvotix.sequispro.android.eflk.eflkindex.createcontact.EFLKCreateContactPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.createcontact.EFLKCreateContactPresenterImpl
import org.koin.dsl.module

val eflkCreateContactModule = module {
    // Three graph lookups fill the middle arguments.
    factory<EFLKCreateContactPresenter> { (activity: EFLKCreateContactActivity) ->
        EFLKCreateContactPresenterImpl(activity, get(), get(), get(), activity.disposables)
    }
}
