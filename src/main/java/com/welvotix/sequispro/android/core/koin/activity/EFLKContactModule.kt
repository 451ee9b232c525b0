package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.EFLKContactActivity
import com.welvotix.sequispro.android.eflk.eflkindex.contact.EFLKContactPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.contact.EFLKContactPresenterImpl
import org.koin.dsl.module

val eflkContactModule = module {
    // The screen comes in as the parameter, and each injection gets its own presenter.
    factory<EFLKContactPresenter> { (activity: EFLKContactActivity) ->
        EFLKContactPresenterImpl(activity, get(), get(), activity.disposables)
    }
}
