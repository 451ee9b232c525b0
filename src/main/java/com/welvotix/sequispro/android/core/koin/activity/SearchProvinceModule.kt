/*
 * Builds a new province search presenter for each injection.
 */
package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.SearchProvinceActivity
import com.welvotix.sequispro.android.eflk.searchprovince.SearchProvincePresenter
import com.welvotix.sequispro.android.eflk.searchprovince.SearchProvincePresenterImpl
import org.koin.dsl.module

val SearchProvinceModule = module {
    // Injection must pass the activity; its disposables and one dependency resolved by type go to
    // the presenter.
    factory<SearchProvincePresenter> { (activity: SearchProvinceActivity) ->
        SearchProvincePresenterImpl(activity, get(), activity.disposables)
    }
}
