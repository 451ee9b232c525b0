package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.eflk.myeflk.MyEFLKPresenter
import org.koin.dsl.module

/**
 * Each request builds a new presenter, and nothing is cached between requests.
 */
val myEFLKModule =
    module {
        factory {
            MyEFLKPresenter(get())
        }
    }
