package com.welvotix.sequispro.android.core.koin.fragment

import com.welvotix.sequispro.android.findlead.list.active.ActiveFragment
import com.welvotix.sequispro.android.findlead.list.active.ActivePresenter
import com.welvotix.sequispro.android.findlead.list.active.ActivePresenterImpl
import org.koin.dsl.module

val activeModule = module {
    // a new presenter for each fragment, which comes in as the parameter and hands on its own disposables
    factory<ActivePresenter> { (fragment: ActiveFragment) -> ActivePresenterImpl(fragment, get(), get(), get(), fragment.disposables) }
}
