/*
 * Registers a Koin factory that builds a new EFLKCreateAddressPresenter per request from the
 * screen passed in and its disposables.
 */
package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.EFLKCreateAddressActivity
import com.welvotix.sequispro.android.eflk.eflkindex.createaddress.EFLKCreateAddressPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.createaddress.EFLKCreateAddressPresenterImpl
import org.koin.dsl.module

val eflkCreateAddressModule = module {
    // The four get() calls resolve by constructor parameter type when the presenter is created.
    factory<EFLKCreateAddressPresenter> { (activity: EFLKCreateAddressActivity) ->
        EFLKCreateAddressPresenterImpl(activity, get(), get(), get(), get(), activity.disposables)
    }
}
