package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.EFLKOtherActivity
import com.welvotix.sequispro.android.eflk.eflkindex.other.EFLKOtherPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.other.EFLKOtherPresenterImpl
import org.koin.dsl.module

val eflkOtherModule = module {
    // The dependencies are resolved at injection time, not when the module loads.
    factory<EFLKOtherPresenter> { (activity: EFLKOtherActivity) ->
        EFLKOtherPresenterImpl(activity, get(), get(), get(), activity.disposables)
    }
}
