package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.eflk.history.EFLKHistoryPresenter
import org.koin.dsl.module

val eflkHistoryModule = module {
    // This is factory rather than single, so history presenters are never shared.
    factory { EFLKHistoryPresenter() }
}
