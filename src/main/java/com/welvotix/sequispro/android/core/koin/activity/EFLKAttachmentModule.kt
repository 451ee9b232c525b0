package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.FactoryDispatcher
import com.welvotix.sequispro.android.eflk.eflkindex.attachment.EFLKAttachmentPresenter
import org.koin.dsl.module

val eflkAttachmentModule = module {
    // This is factory, not single, so every request builds a separate presenter instance.
    factory<EFLKAttachmentPresenter> { FactoryDispatcher(5)(this, it) as EFLKAttachmentPresenter }
}
