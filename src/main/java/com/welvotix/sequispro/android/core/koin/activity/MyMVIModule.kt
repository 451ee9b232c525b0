package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.DefinitionFactory2
import com.welvotix.sequispro.android.mymvi.MyMVIViewModel
import org.koin.dsl.module

/**
 * It has no dependencies; each injection gets a new instance.
 */
val myMVIModule =
    module {
        factory<MyMVIViewModel> { DefinitionFactory2(19)(this, it) as MyMVIViewModel }
    }
