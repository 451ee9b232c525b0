package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.KoinDefinitionDispatcher
import com.welvotix.sequispro.android.si.sipdfpreview.SIPdfPreviewViewModel
import org.koin.dsl.module

/**
 * params[0] is supplied by the caller when the instance is built.
 */
val siPdfPreviewModule =
    module {
        factory<SIPdfPreviewViewModel> { KoinDefinitionDispatcher(15)(this, it) as SIPdfPreviewViewModel }
    }
