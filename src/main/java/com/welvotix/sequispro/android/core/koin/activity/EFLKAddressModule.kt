package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.EFLKAddressActivity
import com.welvotix.sequispro.android.eflk.eflkindex.address.EFLKAddressPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.address.EFLKAddressPresenterImpl
import org.koin.dsl.module

val eflkAddressModule = module {
    // Its three use cases must be defined in loaded modules; the screen comes in as the parameter.
    factory<EFLKAddressPresenter> { (activity: EFLKAddressActivity) ->
        EFLKAddressPresenterImpl(activity, get(), get(), get(), activity.disposables)
    }
}
