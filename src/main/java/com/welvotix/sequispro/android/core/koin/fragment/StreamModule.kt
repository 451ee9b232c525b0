package com.welvotix.sequispro.android.core.koin.fragment

import com.welvotix.sequispro.android.findlead.list.stream.StreamPresenter
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val StreamModule = module {
    // New presenter per injection, with constructor parameters resolved by type.
    factoryOf(::StreamPresenter)
}
