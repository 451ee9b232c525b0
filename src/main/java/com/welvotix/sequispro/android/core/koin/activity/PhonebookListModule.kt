/*
 * Registers a factory that builds a new ImportPhonebookViewModelImpl each time its interface is
 * requested.
 */
package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.lead.importphonebook.ImportPhonebookViewModel
import com.welvotix.sequispro.android.lead.importphonebook.ImportPhonebookViewModelImpl
import org.koin.dsl.module

/**
 * Both use cases resolve by type.
 */
val phonebookListModule =
    module {
        // Resolution fails here if either dependency is unregistered.
        factory<ImportPhonebookViewModel> { ImportPhonebookViewModelImpl(get(), get()) }
    }
