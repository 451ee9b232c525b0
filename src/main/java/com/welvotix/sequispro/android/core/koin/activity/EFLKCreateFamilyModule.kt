package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.EFLKCreateFamilyActivity
import com.welvotix.sequispro.android.eflk.eflkindex.createfamily.EFLKCreateFamilyPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.createfamily.EFLKCreateFamilyPresenterImpl
import org.koin.dsl.module

val eflkCreateFamilyModule = module {
    // Five use cases come from the graph, and a new presenter is made per request.
    factory<EFLKCreateFamilyPresenter> { (activity: EFLKCreateFamilyActivity) ->
        EFLKCreateFamilyPresenterImpl(activity, get(), get(), get(), get(), get(), activity.disposables)
    }
}
