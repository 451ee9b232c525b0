/*
 * Binds EFLKCreateBankPresenter in Koin, so a caller that passes an EFLKCreateBankActivity as the
 * parameter gets a presenter tied to that screen and its disposables.
 */
package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.EFLKCreateBankActivity
import com.welvotix.sequispro.android.eflk.eflkindex.createbank.EFLKCreateBankPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.createbank.EFLKCreateBankPresenterImpl
import org.koin.dsl.module

/**
 * Loading this module resolves nothing yet.
 */
val eflkCreateBankModule = module {
    // Each resolution builds a new presenter with three injected dependencies.
    factory<EFLKCreateBankPresenter> { (activity: EFLKCreateBankActivity) ->
        EFLKCreateBankPresenterImpl(activity, get(), get(), get(), activity.disposables)
    }
}
