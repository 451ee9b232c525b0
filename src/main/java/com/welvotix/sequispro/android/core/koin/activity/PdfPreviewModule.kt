/*
 * Registers a Koin factory for PdfPreviewPresenter.
 */
package com.welvotix.sequispro.android.core.koin.activity

import android.content.Context
import com.welvotix.sequispro.android.PdfPreviewActivity
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewPresenter
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewPresenterImpl
import org.koin.dsl.module

/**
 * The screen comes from the caller's parametersOf, not from Koin.
 */
val pdfPreviewModule =
    module {
        // The argument order differs from the EFLK presenters: the cache path, read from the
        // registered Context at each build, comes first.
        factory<PdfPreviewPresenter> { (activity: PdfPreviewActivity) ->
            PdfPreviewPresenterImpl(get<Context>().cacheDir.absolutePath, activity, get(), activity.disposables)
        }
    }
