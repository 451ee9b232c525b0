package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.DefinitionFactory2
import com.welvotix.sequispro.android.eflk.myeflk.MyEFLKPresenter
import org.koin.dsl.module

/**
 * Each request builds a new presenter, and nothing is cached between requests.
 */
val myEFLKModule =
    module {
        factory<MyEFLKPresenter> { DefinitionFactory2(18)(this, it) as MyEFLKPresenter }
    }
