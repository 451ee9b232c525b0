package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.KoinDefinitionDispatcher
import com.welvotix.sequispro.android.searchlocation.SearchLocationPresenter
import org.koin.dsl.module

val SearchLocationModule = module {
    // A fresh presenter per injection, with its one dependency resolved by type.
    factory<SearchLocationPresenter> { KoinDefinitionDispatcher(26)(this, it) as SearchLocationPresenter }
}
