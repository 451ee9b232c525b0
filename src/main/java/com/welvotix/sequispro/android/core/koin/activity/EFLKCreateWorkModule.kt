/*
 * Registers a Koin factory that builds a new EFLKCreateWorkPresenter per request from the screen
 * passed in, three graph lookups and the screen's disposables.
 */
package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.EFLKCreateWorkActivity
import com.welvotix.sequispro.android.eflk.eflkindex.creatework.EFLKCreateWorkPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.creatework.EFLKCreateWorkPresenterImpl
import org.koin.dsl.module

val eflkCreateWorkModule = module {
    factory<EFLKCreateWorkPresenter> { (activity: EFLKCreateWorkActivity) ->
        EFLKCreateWorkPresenterImpl(activity, get(), get(), get(), activity.disposables)
    }
}
