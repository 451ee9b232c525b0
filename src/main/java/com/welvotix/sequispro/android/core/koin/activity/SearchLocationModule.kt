package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.SearchLocationActivity
import com.welvotix.sequispro.android.searchlocation.SearchLocationPresenter
import com.welvotix.sequispro.android.searchlocation.SearchLocationPresenterImpl
import org.koin.dsl.module

val SearchLocationModule = module {
    // A fresh presenter per injection, with its one dependency resolved by type (TeamDefinitions' case 26).
    factory<SearchLocationPresenter> { (view: SearchLocationActivity) -> SearchLocationPresenterImpl(view, get()) }
}
