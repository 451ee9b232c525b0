/*
 * Registers a Koin factory that builds MyEFLKPresenterImpl from an activity the caller passes in.
 */
package com.welvotix.sequispro.android.core.koin.activity

import android.content.Context
import com.welvotix.sequispro.android.MyEFLKActivity
import com.welvotix.sequispro.android.eflk.myeflk.MyEFLKPresenter
import com.welvotix.sequispro.android.eflk.myeflk.MyEFLKPresenterImpl
import org.koin.dsl.module

val myEFLKModule =
    module {
        // The cache path is read from the Koin Context at each build, so a Context must be
        // registered.
        factory<MyEFLKPresenter> { (activity: MyEFLKActivity) ->
            MyEFLKPresenterImpl(activity, get(), get(), get<Context>().cacheDir.absolutePath, activity.disposables)
        }
    }
