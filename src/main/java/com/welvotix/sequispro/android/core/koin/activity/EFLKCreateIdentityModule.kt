/*
 * Registers a Koin factory for EFLKCreateIdentityPresenter that builds one per request around the
 * EFLKCreateIdentityActivity passed in.
 */
package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.EFLKCreateIdentityActivity
import com.welvotix.sequispro.android.eflk.eflkindex.createidentity.EFLKCreateIdentityPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.createidentity.EFLKCreateIdentityPresenterImpl
import org.koin.dsl.module

val eflkCreateIdentityModule = module {
    // The three get() calls resolve by parameter type, and the screen's disposables go last.
    factory<EFLKCreateIdentityPresenter> { (activity: EFLKCreateIdentityActivity) ->
        EFLKCreateIdentityPresenterImpl(activity, get(), get(), get(), activity.disposables)
    }
}
