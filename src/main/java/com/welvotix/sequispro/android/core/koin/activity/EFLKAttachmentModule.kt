/*
 * Registers a Koin factory that builds the EFLKAttachmentPresenter from the screen passed in, two
 * graph lookups, the app's cache directory path and the screen's disposables.
 */
package com.welvotix.sequispro.android.core.koin.activity

import android.content.Context
import com.welvotix.sequispro.android.EFLKAttachmentActivity
import com.welvotix.sequispro.android.eflk.eflkindex.attachment.EFLKAttachmentPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.attachment.EFLKAttachmentPresenterImpl
import org.koin.dsl.module

val eflkAttachmentModule = module {
    // The cache path is read from the Context bound in the graph, so a Context must be defined.
    factory<EFLKAttachmentPresenter> { (activity: EFLKAttachmentActivity) ->
        EFLKAttachmentPresenterImpl(activity, get(), get(), get<Context>().cacheDir.absolutePath, activity.disposables)
    }
}
