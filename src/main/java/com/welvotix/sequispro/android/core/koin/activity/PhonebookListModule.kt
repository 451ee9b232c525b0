package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.lead.importphonebook.ImportPhonebookViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The first two arguments resolve by type, and the caller supplies the last two in order.
 */
val phonebookListModule =
    module {
        viewModel { params ->
            ImportPhonebookViewModel(get(), get(), params[0], params[1])
        }
    }
