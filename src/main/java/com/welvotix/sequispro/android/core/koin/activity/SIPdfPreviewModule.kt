package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.sipdfpreview.SIPdfPreviewViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * params[0] is supplied by the caller, and a retained instance ignores parameters passed later.
 */
val siPdfPreviewModule =
    module {
        viewModel { params -> SIPdfPreviewViewModel(get(), params[0]) }
    }
