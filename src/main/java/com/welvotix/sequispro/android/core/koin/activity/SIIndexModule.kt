/*
 * Registers a Koin factory that gives each request a new SIIndexViewModelImpl with three
 * dependencies resolved by type.
 */
package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.siindex.SIIndexViewModelImpl
import com.welvotix.sequispro.android.si.siindex.SIIndexViewModel
import org.koin.dsl.module

val siIndexModule =
    module {
        factory<SIIndexViewModel> { SIIndexViewModelImpl(get(), get(), get()) }
    }
