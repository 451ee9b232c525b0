package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.EFLKIndexActivity
import com.welvotix.sequispro.android.eflk.eflkindex.EFLKIndexPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.EFLKIndexPresenterImpl
import org.koin.dsl.module

val eflkIndexModule = module {
    // Its four use cases come from other modules, and each lookup yields a fresh presenter.
    factory<EFLKIndexPresenter> { (activity: EFLKIndexActivity) ->
        EFLKIndexPresenterImpl(activity, get(), get(), get(), get(), activity.disposables)
    }
}
