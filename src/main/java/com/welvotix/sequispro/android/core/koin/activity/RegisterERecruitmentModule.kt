package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.RegisterERecruitmentActivity
import com.welvotix.sequispro.android.registererecruitment.RegisterERecruitmentPresenter
import com.welvotix.sequispro.android.registererecruitment.RegisterERecruitmentPresenterImpl
import org.koin.dsl.module

/**
 * The only argument is supplied by the caller, so every injection must pass parametersOf. The screen comes in as
 * that argument and lends its disposables (core.koin.TeamDefinitions' case 5).
 */
val registerERecruitmentModule =
    module {
        factory<RegisterERecruitmentPresenter> { (view: RegisterERecruitmentActivity) ->
            RegisterERecruitmentPresenterImpl(view, get(), get(), get(), get(), get(), view.disposables)
        }
    }
