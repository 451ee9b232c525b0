package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.KoinDefinitionDispatcher
import com.welvotix.sequispro.android.eflk.searchcity.SearchCityPresenter
import org.koin.dsl.module

val SearchCityModule = module {
    // factory gives every injection a fresh presenter, so no state carries over.
    factory<SearchCityPresenter> { KoinDefinitionDispatcher(25)(this, it) as SearchCityPresenter }
}
