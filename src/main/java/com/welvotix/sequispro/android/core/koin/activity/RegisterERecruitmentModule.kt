package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.KoinDefinitionDispatcher
import com.welvotix.sequispro.android.registererecruitment.RegisterERecruitmentPresenter
import org.koin.dsl.module

/**
 * The only argument is supplied by the caller, so every injection must pass parametersOf.
 */
val registerERecruitmentModule =
    module {
        factory<RegisterERecruitmentPresenter> { KoinDefinitionDispatcher(5)(this, it) as RegisterERecruitmentPresenter }
    }
