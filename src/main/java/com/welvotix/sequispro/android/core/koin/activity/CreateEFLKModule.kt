package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.eflk.createeflk.CreateEFLKPresenter
import org.koin.dsl.module

val createEflkModule = module {
    // Its one dependency must be defined in some loaded module, or resolution fails.
    factory { CreateEFLKPresenter(get()) }
}
