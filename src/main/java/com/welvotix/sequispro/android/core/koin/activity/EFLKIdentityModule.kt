package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.EFLKIdentityActivity
import com.welvotix.sequispro.android.eflk.eflkindex.identity.EFLKIdentityPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.identity.EFLKIdentityPresenterImpl
import org.koin.dsl.module

val eflkIdentityModule = module {
    // A new presenter is built per request, and two use cases are injected into it.
    factory<EFLKIdentityPresenter> { (activity: EFLKIdentityActivity) ->
        EFLKIdentityPresenterImpl(activity, get(), get(), activity.disposables)
    }
}
