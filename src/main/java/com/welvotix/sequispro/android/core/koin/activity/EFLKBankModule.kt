package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.EFLKBankActivity
import com.welvotix.sequispro.android.eflk.eflkindex.bank.EFLKBankPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.bank.EFLKBankPresenterImpl
import org.koin.dsl.module

val eflkBankModule = module {
    // Two use cases come from the graph, and each lookup constructs a fresh presenter.
    factory<EFLKBankPresenter> { (activity: EFLKBankActivity) ->
        EFLKBankPresenterImpl(activity, get(), get(), activity.disposables)
    }
}
