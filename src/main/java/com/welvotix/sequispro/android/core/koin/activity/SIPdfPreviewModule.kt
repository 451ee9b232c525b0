package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.sipdfpreview.SIPdfPreviewViewModelImpl
import com.welvotix.sequispro.android.si.sipdfpreview.SIPdfPreviewViewModel
import org.koin.dsl.module

/**
 * params[0] is supplied by the caller when the instance is built.
 */
val siPdfPreviewModule =
    module {
        factory<SIPdfPreviewViewModel> { SIPdfPreviewViewModelImpl(get(), get(), get()) }
    }
