/*
 * Registers a Koin factory that gives every injection of SIInsuredViewModel a new instance with
 * five by-type dependencies.
 */
package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.siinsured.SIInsuredViewModel
import com.welvotix.sequispro.android.si.siinsured.SIInsuredViewModelImpl
import org.koin.dsl.module

val siInsuredModule =
    module {
        factory<SIInsuredViewModel> { SIInsuredViewModelImpl(get(), get(), get(), get(), get()) }
    }
