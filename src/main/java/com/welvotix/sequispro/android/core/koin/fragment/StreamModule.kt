package com.welvotix.sequispro.android.core.koin.fragment

import com.welvotix.sequispro.android.findlead.list.stream.StreamFragment
import com.welvotix.sequispro.android.findlead.list.stream.StreamPresenter
import com.welvotix.sequispro.android.findlead.list.stream.StreamPresenterImpl
import org.koin.dsl.module

val StreamModule = module {
    // a new presenter for each fragment, which comes in as the parameter and hands on its own disposables
    factory<StreamPresenter> { (fragment: StreamFragment) -> StreamPresenterImpl(fragment, get(), get(), get(), fragment.disposables) }
}
