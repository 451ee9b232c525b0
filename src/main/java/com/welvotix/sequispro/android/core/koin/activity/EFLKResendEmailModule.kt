package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.EFLKResendEmailActivity
import com.welvotix.sequispro.android.eflk.eflkindex.resendemail.EFLKResendEmailPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.resendemail.EFLKResendEmailPresenterImpl
import org.koin.dsl.module

val eflkResendEmailModule = module {
    // A new presenter is created per injection, on the screen passed as its parameter.
    factory<EFLKResendEmailPresenter> { (activity: EFLKResendEmailActivity) ->
        EFLKResendEmailPresenterImpl(activity, get(), activity.disposables)
    }
}
