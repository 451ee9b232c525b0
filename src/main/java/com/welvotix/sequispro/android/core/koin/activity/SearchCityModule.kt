/*
 * Builds a new city search presenter for each injection.
 */
package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.SearchCityActivity
import com.welvotix.sequispro.android.eflk.searchcity.SearchCityPresenter
import com.welvotix.sequispro.android.eflk.searchcity.SearchCityPresenterImpl
import org.koin.dsl.module

val SearchCityModule = module {
    // The caller passes the activity as a parameter, and the presenter also takes that activity's
    // disposables.
    factory<SearchCityPresenter> { (activity: SearchCityActivity) ->
        SearchCityPresenterImpl(activity, get(), activity.disposables)
    }
}
