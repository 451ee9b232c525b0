package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.sipassform.SIPassFormViewModelImpl
import com.welvotix.sequispro.android.si.sipassform.SIPassFormViewModel
import org.koin.dsl.module

/**
 * A factory under the interface the screen injects; the screen holds the instance.
 */
val siPassFormModule =
    module {
        factory<SIPassFormViewModel> { SIPassFormViewModelImpl(get(), get(), get(), get(), get()) }
    }
