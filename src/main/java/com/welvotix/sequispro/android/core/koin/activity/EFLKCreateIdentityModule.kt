package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.eflk.eflkindex.createidentity.EFLKCreateIdentityPresenter
import org.koin.dsl.module

val eflkCreateIdentityModule = module {
    // Under factory scope, lifetime follows whoever holds the returned presenter.
    factory { EFLKCreateIdentityPresenter() }
}
