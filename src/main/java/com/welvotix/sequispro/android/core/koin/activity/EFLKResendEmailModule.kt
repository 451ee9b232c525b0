package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.FactoryDispatcher
import com.welvotix.sequispro.android.eflk.eflkindex.resendemail.EFLKResendEmailPresenter
import org.koin.dsl.module

val eflkResendEmailModule = module {
    // A new presenter is created per injection, and it takes no constructor arguments.
    factory<EFLKResendEmailPresenter> { FactoryDispatcher(21)(this, it) as EFLKResendEmailPresenter }
}
