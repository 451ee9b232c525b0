package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.EFLKFamilyActivity
import com.welvotix.sequispro.android.eflk.eflkindex.family.EFLKFamilyPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.family.EFLKFamilyPresenterImpl
import org.koin.dsl.module

val eflkFamilyModule = module {
    // The get() calls are typed by the constructor parameters, so their order follows the
    // constructor.
    factory<EFLKFamilyPresenter> { (activity: EFLKFamilyActivity) ->
        EFLKFamilyPresenterImpl(activity, get(), get(), get(), activity.disposables)
    }
}
