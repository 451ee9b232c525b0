package com.welvotix.sequispro.android.core.koin.activity

import android.content.Context
import com.welvotix.sequispro.android.MyTeamEFLKActivity
import com.welvotix.sequispro.android.eflk.myteameflk.MyTeamEFLKPresenter
import com.welvotix.sequispro.android.eflk.myteameflk.MyTeamEFLKPresenterImpl
import org.koin.dsl.module

/**
 * Its three use cases must already be registered in a loaded module.
 */
val myTeamEFLKModule =
    module {
        factory<MyTeamEFLKPresenter> { (activity: MyTeamEFLKActivity) ->
            MyTeamEFLKPresenterImpl(activity, get(), get(), get<Context>().cacheDir.absolutePath, get(), activity.disposables)
        }
    }
