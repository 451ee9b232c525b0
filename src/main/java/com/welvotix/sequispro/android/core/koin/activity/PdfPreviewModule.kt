package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.KoinDefinitionDispatcher
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewPresenter
import org.koin.dsl.module

/**
 * Both arguments come first and second from the caller's parametersOf, not from Koin.
 */
val pdfPreviewModule =
    module {
        factory<PdfPreviewPresenter> { KoinDefinitionDispatcher(3)(this, it) as PdfPreviewPresenter }
    }
