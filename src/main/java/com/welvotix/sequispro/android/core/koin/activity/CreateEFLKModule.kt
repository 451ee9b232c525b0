package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.CreateEFLKActivity
import com.welvotix.sequispro.android.eflk.createeflk.CreateEFLKPresenter
import com.welvotix.sequispro.android.eflk.createeflk.CreateEFLKPresenterImpl
import org.koin.dsl.module

val createEflkModule = module {
    // Its six dependencies must be defined in some loaded module, or resolution fails; the screen comes in as the parameter.
    factory<CreateEFLKPresenter> { (activity: CreateEFLKActivity) ->
        CreateEFLKPresenterImpl(activity, get(), get(), get(), get(), get(), get(), activity.disposables)
    }
}
