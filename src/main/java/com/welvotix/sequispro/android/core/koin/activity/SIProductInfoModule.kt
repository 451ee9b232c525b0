/*
 * Registers a Koin factory that builds a new SIProductInfoViewModelImpl per request; if any of its
 * five dependencies is unregistered, resolution fails.
 */
package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.siproductinfo.SIProductInfoViewModelImpl
import com.welvotix.sequispro.android.si.siproductinfo.SIProductInfoViewModel
import org.koin.dsl.module

val siProductInfoModule =
    module {
        factory<SIProductInfoViewModel> { SIProductInfoViewModelImpl(get(), get(), get(), get(), get()) }
    }
