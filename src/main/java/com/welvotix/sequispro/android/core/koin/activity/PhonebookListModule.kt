package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.KoinDefinitionDispatcher
import com.welvotix.sequispro.android.lead.importphonebook.ImportPhonebookViewModel
import org.koin.dsl.module

/**
 * The first two arguments resolve by type, and the caller supplies the last two in order.
 */
val phonebookListModule =
    module {
        factory<ImportPhonebookViewModel> { KoinDefinitionDispatcher(4)(this, it) as ImportPhonebookViewModel }
    }
