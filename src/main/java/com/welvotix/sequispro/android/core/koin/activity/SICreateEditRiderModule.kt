/*
 * Registers a Koin factory that builds a new SICreateEditRiderViewModelImpl per request, resolving
 * all five constructor arguments by type.
 */
package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderViewModelImpl
import com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderViewModel
import org.koin.dsl.module

val siCreateEditRiderModule =
    module {
        factory<SICreateEditRiderViewModel> { SICreateEditRiderViewModelImpl(get(), get(), get(), get(), get()) }
    }
