package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.KoinDefinitionDispatcher
import com.welvotix.sequispro.android.eflk.searchprovince.SearchProvincePresenter
import org.koin.dsl.module

val SearchProvinceModule = module {
    // Each request builds a new presenter, with its dependency resolved by type.
    factory<SearchProvincePresenter> { KoinDefinitionDispatcher(27)(this, it) as SearchProvincePresenter }
}
