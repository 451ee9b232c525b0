/*
 * Registers a Koin factory for EFLKGeneralInfoPresenter that takes an EFLKGeneralInfoActivity as
 * its parameter and hands the presenter that screen's disposables.
 */
package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.EFLKGeneralInfoActivity
import com.welvotix.sequispro.android.eflk.eflkindex.generalinfo.EFLKGeneralInfoPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.generalinfo.EFLKGeneralInfoPresenterImpl
import org.koin.dsl.module

/**
 * A missing dependency fails only when the presenter is requested.
 */
val eflkGeneralInfoModule = module {
    // With seven dependencies, every injection creates an independent presenter instance.
    factory<EFLKGeneralInfoPresenter> { (activity: EFLKGeneralInfoActivity) ->
        EFLKGeneralInfoPresenterImpl(activity, get(), get(), get(), get(), get(), get(), get(), activity.disposables)
    }
}
