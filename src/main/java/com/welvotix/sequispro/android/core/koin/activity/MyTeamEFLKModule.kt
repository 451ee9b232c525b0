package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.DefinitionFactory2
import com.welvotix.sequispro.android.eflk.myteameflk.MyTeamEFLKPresenter
import org.koin.dsl.module

/**
 * Its single dependency must already be registered in a loaded module.
 */
val myTeamEFLKModule =
    module {
        factory<MyTeamEFLKPresenter> { DefinitionFactory2(20)(this, it) as MyTeamEFLKPresenter }
    }
